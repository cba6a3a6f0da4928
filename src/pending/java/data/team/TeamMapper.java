/*
 * Converts a team details API response into the TeamDetails model. Each member response is mapped
 * to a TeamDetailsMember in the same order, and the team-level fields are copied across unchanged.
 */
package data.team;

import teamdetails.TeamDetails;
import teamdetails.TeamDetailsMember;

import teamapi.TeamDetailsResponse;
import teamapi.TeamMemberResponse;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public abstract class TeamMapper {
    public static TeamDetails toTeam(TeamDetailsResponse response) {
        return mapTeam(response);
    }

    private static TeamDetails mapTeam(TeamDetailsResponse response) {
        Iterable<TeamMemberResponse> members = response.getMembers();
        // Presizes the list to the member count when members is a Collection, and to 10 otherwise.
        // For example, with 3 members the list starts with capacity 3.
        ArrayList<TeamDetailsMember> mappedMembers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
        for (TeamMemberResponse member : members) {
            mappedMembers.add(mapTeamMember(member));
        }
        return new TeamDetails(
                response.getTournamentTeamId(),
                response.getName(),
                response.getStatusLabel(),
                response.getNumberOfMembers(),
                response.getTeamMinMembers(),
                response.getTeamAdditionalMembers(),
                mappedMembers
        );
    }

    /**
     * Copies each member field one for one, with no defaults or checks applied.
     */
    private static TeamDetailsMember mapTeamMember(TeamMemberResponse member) {
        return new TeamDetailsMember(
                member.getContestantId(),
                member.getFirstName(),
                member.getLastName(),
                member.getAvatarUrl(),
                member.getNickname(),
                member.getCountryCode(),
                member.getCountryFlag(),
                member.getRole()
        );
    }
}
