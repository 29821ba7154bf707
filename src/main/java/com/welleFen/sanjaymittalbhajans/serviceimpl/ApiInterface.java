/*
 * Declares the backend endpoints as Retrofit calls, each path resolved against the base URL set in
 * ApiClient. JSON-body endpoints take a HashMap that the Gson converter writes as one JSON object.
 * List and search endpoints are POSTs that carry their arguments as query parameters and send no
 * body. Paged methods pass pageNo straight through for the server to interpret. The two download
 * methods return a raw ResponseBody for the caller to read and close.
 */
package com.welleFen.sanjaymittalbhajans.serviceimpl;

import com.welleFen.sanjaymittalbhajans.pojo.TextMessage.MessageEntity;
import com.welleFen.sanjaymittalbhajans.pojo.appversion.AppVersionEntity;
import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.ekadashi.EkadashiMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.event.EventsMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.feedback.FeedbackFormEntity;
import com.welleFen.sanjaymittalbhajans.pojo.gallery.GalleryMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.login_registration.LoginEntity;
import com.welleFen.sanjaymittalbhajans.pojo.login_registration.RegistrationEntity;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.PDFMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.search.SearchMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.splash.SplashEntity;
import com.welleFen.sanjaymittalbhajans.pojo.video.VideoMainEntity;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET("splashScreen/get")
    Call<SplashEntity> getSplash();

    @Headers("Content-Type: application/json")
    @POST("app-details")
    Call<AppVersionEntity> callApiVersionCode(@Body HashMap<String, Object> userRequest);

    /**
     * The map's keys become the JSON field names; SignupServiceImpl sends username, password,
     * email, address and contactNumber here.
     */
    @Headers("Content-Type: application/json")
    @POST("user/addUser")
    Call<RegistrationEntity> addUser(@Body HashMap<String, Object> userRequest);

    @Headers("Content-Type: application/json")
    @POST("user/login")
    Call<LoginEntity> getLogin(@Body HashMap<String, Object> userRequest);


    @Headers("Content-Type: application/json")
    @POST("saveFeedback")
    Call<FeedbackFormEntity> saveFeedback(@Body HashMap<String, Object> userRequest);

    @GET("message/getList")
    Call<MessageEntity> getTextMessage();


    /**
     * pageNo goes in the query string, so page 2 requests audio/audio-list?pageNo=2 with an empty
     * POST body.
     */
    @POST("audio/audio-list")
    Call<AudioMainEntity> callAudioList(@Query("pageNo") int pageNo);

    @POST("video/video-list")
    Call<VideoMainEntity> callVideoList(@Query("pageNo") int pageNo);


    @POST("pdf/pdf-list")
    Call<PDFMainEntity> getPDFList(@Query("pageNo") int pageNo);

    /**
     * If tagName is null, Retrofit drops it from the query and only pageNo is sent.
     */
    @POST("searchByTag/get")
    Call<SearchMainEntity> getCallSearch(@Query("tagName") String tagName, @Query("pageNo") int pageNo);

    @POST("audio/ByTag")
    Call<AudioMainEntity> getCallAudioSearch(@Query("tagName") String tagName, @Query("pageNo") int pageNo);

    @POST("video/ByTag")
    Call<VideoMainEntity> getCallVideoSearch(@Query("tagName") String tagName, @Query("pageNo") int pageNo);

    @POST("pdf/ByTag")
    Call<PDFMainEntity> getCallPDFSearch(@Query("tagName") String tagName, @Query("pageNo") int pageNo);


    @GET("Calendar")
    Call<EkadashiMainEntity> getCalendarList();

    @GET("events/eventsList")
    Call<EventsMainEntity> getEventsList();

    @GET("events/upcomingEvent")
    Call<EventsMainEntity> getUpcomingList();

    @Streaming
    @GET("{fileld}")
    Call<ResponseBody> downloadVideoFile(@Path("fileld") int fileId);

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);


    @GET("getGalleryFolders/{pageNo}")
    Call<GalleryMainEntity>  getGalleryList(@Path("pageNo") int pageNo);


    /**
     * Shares its prefix with getGalleryList, and the extra segment selects one folder; galleryId
     * 7, page 1 requests getGalleryFolders/7/1.
     */
    @GET("getGalleryFolders/{galleryId}/{pageNo}")
    Call<GalleryMainEntity>  getGalleryListDetails(@Path("galleryId")int galleryId,@Path("pageNo") int pageNo);

}
