/*
 * Maps a boolean flag to PrivacyType: true gives Private, false gives Public.
 */
package app.mapper.home;

import com.lanrenor.platinumleague.shared.feature.home.repository.model.PrivacyType;

public abstract class PrivacyTypeMapper {
    public static final PrivacyType toPrivacyType(boolean isPrivate) {
        return isPrivate ? PrivacyType.Private : PrivacyType.Public;
    }
}
