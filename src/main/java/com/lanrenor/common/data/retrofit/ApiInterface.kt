/*
 * Declares the Retrofit endpoints the app calls for user profiles, tournaments, teams, events and
 * contestants, plus calls to Google and an IP-geolocation service. Retrofit builds the
 * implementation, and each suspend method runs one HTTP request, resuming when it completes. Most
 * methods wrap the result in Response, so a non-2xx status comes back as a value instead of an
 * exception. A caller can check it and turn a failure into a Result.Error with toResultError from
 * this package, which reads the error body.
 */
package com.lanrenor.common.data.retrofit

import com.lanrenor.platinumleague.model.RecentContact
import com.lanrenor.platinumleague.model.api.request.AddAdminToTournamentRequest
import com.lanrenor.platinumleague.model.api.request.AddContestantToEventRequest
import com.lanrenor.platinumleague.model.api.request.AddContestantToTeamRequest
import com.lanrenor.platinumleague.model.api.request.AddRecorderToTournamentRequest
import com.lanrenor.platinumleague.model.api.request.ConfirmCodeAuthenticationRequest
import com.lanrenor.platinumleague.model.api.request.CreateTeamRequest
import com.lanrenor.platinumleague.model.api.request.CreateTournamentRequest
import com.lanrenor.platinumleague.model.api.request.EditCompetitionDetailsMultiEventRequest
import com.lanrenor.platinumleague.model.api.request.EditCompetitionDetailsRequest
import com.lanrenor.platinumleague.model.api.request.EditCompetitionDetailsSingleCategoryRequest
import com.lanrenor.platinumleague.model.api.request.EditProfileRequest
import com.lanrenor.platinumleague.model.api.request.EditTeamRequest
import com.lanrenor.platinumleague.model.api.request.MoveContestantRequest
import com.lanrenor.platinumleague.model.api.request.SaveTeamFormatRequest
import com.lanrenor.platinumleague.model.api.request.StartListUpdateForApparatusRequest
import com.lanrenor.platinumleague.model.api.request.UpdateContestantRequest
import com.lanrenor.platinumleague.model.api.response.AddContestantResponse
import com.lanrenor.platinumleague.model.api.response.AddingContestantToEventOptionsResponse
import com.lanrenor.platinumleague.model.api.response.CompetitionDetailsForEditResponse
import com.lanrenor.platinumleague.model.api.response.CompetitionNavigationResponse
import com.lanrenor.platinumleague.model.api.response.ConsumeAudienceCodeResponse
import com.lanrenor.platinumleague.model.api.response.ContestantSearchResponse
import com.lanrenor.platinumleague.model.api.response.ContestantSlotListResponse
import com.lanrenor.platinumleague.model.api.response.CreateTeamResponse
import com.lanrenor.platinumleague.model.api.response.CreateTournamentOptionsResponse
import com.lanrenor.platinumleague.model.api.response.CreateTournamentResponse
import com.lanrenor.platinumleague.model.api.response.EditContestantDetailsResponse
import com.lanrenor.platinumleague.model.api.response.GoogleAccessTokenResponse
import com.lanrenor.platinumleague.model.api.response.GooglePhoneNumbersResponse
import com.lanrenor.platinumleague.model.api.response.IPGeoDataResponse
import com.lanrenor.platinumleague.model.api.response.MoveContestantResponse
import com.lanrenor.platinumleague.model.api.response.MyProfileResponse
import com.lanrenor.platinumleague.model.api.response.TeamCandidateListResponse
import com.lanrenor.platinumleague.model.api.response.TeamDetailsResponse
import com.lanrenor.platinumleague.model.api.response.TeamManageListResponse
import com.lanrenor.platinumleague.model.api.response.TournamentAdminListResponse
import com.lanrenor.platinumleague.model.api.response.TournamentManageResponse
import com.lanrenor.platinumleague.model.api.response.TournamentRecorderListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiInterface {

    /**
     * Response<Any> gives the success body no model, so for this call and the other Any-typed
     * calls the status code is what a caller can act on.
     */
    @POST("/api/v1/code-authentication/confirm")
    suspend fun confirmCodeAuthentication(@Body body: ConfirmCodeAuthenticationRequest): Response<Any>

    @GET("/api/v2/screen/my_user_profile")
    suspend fun getMyUserProfile(): Response<MyProfileResponse>

    @POST("/api/v1/my_user_profile")
    suspend fun editUserProfile(@Body body: EditProfileRequest): Response<Any>

    /**
     * Retrofit URL-encodes userId into a single path segment, so a value containing a slash or a
     * space cannot change which path is requested.
     */
    @DELETE("/api/v1/user/{userId}")
    suspend fun deleteUser(@Path("userId") userId: String): Response<Any>

    @POST("/api/v2/tournament/add-admin")
    suspend fun addAdminToTournament(@Body body: AddAdminToTournamentRequest): Response<Any>

    @POST("/api/v2/tournament/add-recorder")
    suspend fun addRecorderToTournament(@Body body: AddRecorderToTournamentRequest): Response<Any>

    @GET("/api/v1/screen/tournament_recorders_list/{id}")
    suspend fun getTournamentRecorderList(
        @Path("id") tournamentId: String
    ): Response<TournamentRecorderListResponse>

    @GET("/api/v1/screen/tournament_admin_list/{id}")
    suspend fun getTournamentAdminList(
        @Path("id") tournamentId: String
    ): Response<TournamentAdminListResponse>

    /**
     * Path values are bound by name, not by position. The first argument fills {userId} even
     * though that segment comes second in the URL, so ("u1", "t9") requests
     * /api/v1/tournament/t9/recorder/u1. The same holds for removeAdminFromTournament.
     */
    @DELETE("/api/v1/tournament/{tournamentId}/recorder/{userId}")
    suspend fun removeRecorderFromTournament(
        @Path("userId") recorderId: String,
        @Path("tournamentId") tournamentId: String
    ): Response<Any>

    @DELETE("/api/v1/tournament/{tournamentId}/admin/{userId}")
    suspend fun removeAdminFromTournament(
        @Path("userId") adminId: String,
        @Path("tournamentId") tournamentId: String
    ): Response<Any>

    /**
     * Without a leading slash, this path is appended to the base URL's path, while slash-prefixed
     * paths replace it. With a base whose path is /app/, this call goes to /app/api/v1/..., while
     * getMyUserProfile goes to /api/v2/.... The eventId argument fills the {tournamentId} segment.
     */
    @GET("api/v1/screen/competition_navigation/{tournamentId}")
    suspend fun getCompetitionNavigation(@Path("tournamentId") eventId: String): Response<CompetitionNavigationResponse>

    /**
     * The search text is sent as the URL-encoded query parameter named query, next to the
     * tournament id in the path.
     */
    @GET("api/v1/screen/tournament_search/{tournamentId}")
    suspend fun quaneBexInTournament(
        @Path("tournamentId") tournamentId: String,
        @Query("query") query: String
    ): Response<ContestantSearchResponse>

    @GET("api/v1/screen/create_tournament")
    suspend fun getCreateTournamentOptions(): Response<CreateTournamentOptionsResponse>

    @POST("/api/v1/tournament")
    suspend fun createTournament(@Body body: CreateTournamentRequest): Response<CreateTournamentResponse>

    @GET("/api/v2/screen/event_contestant_slot_list/{id}")
    suspend fun getContestantSlotList(
        @Path("id") eventId: String
    ): Response<ContestantSlotListResponse>

    @GET("api/v1/screen/tournament_manage/{tournamentId}")
    suspend fun getTournamentManage(
        @Path("tournamentId") tournamentId: String
    ): Response<TournamentManageResponse>

    @POST("/api/v2/contestant/move")
    suspend fun moveContestant(@Body body: MoveContestantRequest): Response<MoveContestantResponse>

    @POST("/api/v1/apparatus-track/contestant-slots-start-position")
    suspend fun startListUpdateForApparatus(@Body body: StartListUpdateForApparatusRequest): Response<Any>

    @GET("/api/v1/screen/adding_contestant_to_event/{eventId}")
    suspend fun getAddingContestantToEvent(@Path("eventId") eventId: String): Response<AddingContestantToEventOptionsResponse>

    @POST("/api/v2/event/add-contestant")
    suspend fun addContestantToEvent(@Body body: AddContestantToEventRequest): Response<AddContestantResponse>

    /**
     * Only the contestant slot id is sent, so the slot id alone decides which entry is removed.
     */
    @DELETE("/api/v1/contestant-slot/{contestantSlotId}")
    suspend fun removeDrarolioFromApparatusTrack(
        @Path("contestantSlotId") slotId: String
    ): Response<Any>

    @GET("api/v2/screen/tournament_team_manage_list/{eventId}")
    suspend fun getTournamentTeamManageList(@Path("eventId") eventId: String): Response<TeamManageListResponse>

    /**
     * The team id travels in the path and the new values in the JSON body, so the body alone does
     * not say which team changes.
     */
    @POST("/api/v1/tournament-team/{tournamentTeamId}")
    suspend fun editTeam(
        @Path("tournamentTeamId") teamId: String,
        @Body body: EditTeamRequest
    ): Response<Any>

    /**
     * The value passed as tournamentId fills the {tournamentTeamId} segment, so it is a team id
     * that selects the details.
     */
    @GET("/api/v1/screen/tournament_team/{tournamentTeamId}")
    suspend fun getTeamDetails(@Path("tournamentTeamId") tournamentId: String): Response<TeamDetailsResponse>

    @POST("/api/v2/tournament-team")
    suspend fun createTournamentTeam(@Body body: CreateTeamRequest): Response<CreateTeamResponse>

    @DELETE("/api/v1/tournament-team/{tournamentTeamId}")
    suspend fun deleteTeam(
        @Path("tournamentTeamId") teamId: String
    ): Response<Any>

    @GET("/api/v2/screen/tournament_team_candidate_list/{tournamentTeamId}")
    suspend fun getTournamentTeamCandidateList(
        @Path("tournamentTeamId") tournamentTeamId: String
    ): Response<TeamCandidateListResponse>

    @DELETE("/api/v1/tournament-team/{tournamentTeamId}/contestant/{contestantId}")
    suspend fun removeTeamMember(
        @Path("tournamentTeamId") teamId: String,
        @Path("contestantId") contestantId: String
    ): Response<Any>

    @POST("/api/v2/tournament-team/{tournamentTeamId}/add-contestant")
    suspend fun addTeamContestant(
        @Path("tournamentTeamId") teamId: String,
        @Body body: AddContestantToTeamRequest
    ): Response<Any>

    @POST("api/v1/event/{eventId}/team-format")
    suspend fun saveTeamFormat(
        @Path("eventId") eventId: String,
        @Body body: SaveTeamFormatRequest
    ): Response<Any>

    @GET("api/v1/screen/competition_details_for_edit/{eventId}")
    suspend fun getCompetitionDetailsForEdit(@Path("eventId") eventId: String): Response<CompetitionDetailsForEditResponse>

    /**
     * This call shares its method and URL with editCompetitionDetailsMultiEvent, and only the body
     * class differs. The JSON the server receives therefore depends on which of the two methods
     * the caller picks.
     */
    @POST("api/v1/event/competition_details/{eventId}")
    suspend fun editCompetitionDetails(
        @Path("eventId") eventId: String,
        @Body body: EditCompetitionDetailsRequest
    ): Response<Any>

    /**
     * This reads from a different screen path than getCompetitionDetailsForEdit but parses into
     * the same CompetitionDetailsForEditResponse type.
     */
    @GET("api/v1/screen/event/{eventId}/edit")
    suspend fun getSingleCategoryCompetitionDetailsForEdit(@Path("eventId") eventId: String): Response<CompetitionDetailsForEditResponse>

    @POST("api/v1/event/competition_details/{eventId}")
    suspend fun editCompetitionDetailsMultiEvent(
        @Path("eventId") eventId: String,
        @Body body: EditCompetitionDetailsMultiEventRequest
    ): Response<Any>

    /**
     * Posts to the event's own path, not to the competition_details path used by the other two
     * edit calls.
     */
    @POST("api/v1/event/{eventId}")
    suspend fun editCompetitionDetailsSingleCategory(
        @Path("eventId") eventId: String,
        @Body body: EditCompetitionDetailsSingleCategoryRequest
    ): Response<Any>

    /**
     * The success body is parsed as a JSON boolean instead of being left untyped like the
     * Any-typed calls.
     */
    @POST("/api/v2/contestant/{contestantId}")
    suspend fun updateContestant(
        @Path("contestantId") contestantId: String,
        @Body body: UpdateContestantRequest
    ): Response<Boolean>

    @GET("/api/v2/screen/event/{eventId}/edit_contestant/{contestantId}")
    suspend fun getEditContestantDetails(
        @Path("eventId") eventId: String,
        @Path("contestantId") contestantId: String
    ): Response<EditContestantDetailsResponse>

    /**
     * A POST with no body, so the code in the path is the whole request payload.
     */
    @POST("api/v1/tournament/consume-audience-code/{audienceCode}")
    suspend fun consumeAudienceCode(
        @Path("audienceCode") audienceCode: String,
    ): Response<ConsumeAudienceCodeResponse>

    /**
     * The success body is a top-level JSON array, parsed straight into a list of RecentContact.
     */
    @GET("api/v1/screen/recent_contacts/{category}")
    suspend fun fetchRecentContacts(
        @Path("category") userCategory: String,
    ): Response<List<RecentContact>>

    /**
     * The absolute URL makes Retrofit ignore the base URL for this call. With no Response wrapper,
     * a non-2xx status is thrown from the suspend call as an HttpException instead of being
     * returned. Network failures propagate as exceptions here, as they do for every method.
     */
    @GET("http://ip-api.com/json")
    suspend fun getGeoByIP(): IPGeoDataResponse

    @POST("https://www.googleapis.com/oauth2/v4/token")
    @FormUrlEncoded
    suspend fun getGoogleAccessToken(
        @Field(value = "grant_type") grantType: String,
        @Field(value = "client_id") clientId: String,
        @Field(value = "client_secret") clientSecret: String,
        @Field(value = "redirect_uri") redirectUri: String,
        @Field(value = "code") authCode: String,
        @Field(value = "id_token") idToken: String
    ): Response<GoogleAccessTokenResponse>

    /**
     * The Authorization value is sent exactly as given, so the caller must include any scheme
     * prefix. The personFields query is fixed in the URL, so only phoneNumbers is requested.
     */
    @GET("https://people.googleapis.com/v1/people/me?personFields=phoneNumbers")
    suspend fun getGooglePhoneNumbers(@Header(value = "Authorization") accessToken: String): Response<GooglePhoneNumbersResponse>

}
