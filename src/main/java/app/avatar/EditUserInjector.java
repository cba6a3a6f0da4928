/*
 * Declares the single injection entry point that fills an EditUserFragment's members.
 */
package app.avatar;

import com.lanrenor.platinumleague.profile.edit.EditUserFragment;

public interface EditUserInjector {
    void injectEditUser(EditUserFragment fragment);}
