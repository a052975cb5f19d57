/*
 * Builds the full endpoint addresses that the request controllers use, by appending fixed paths to
 * one base address. The base comes from the system property jr.baseUrl and falls back to a
 * built-in default. Every constant is computed once, when the class initialises. The property must
 * therefore be set before any controller first touches ApiUrls; changing it later has no effect on
 * these strings.
 */
package cyw.itwukai.com.jr.api;

public class ApiUrls {

    private static String baseUrl = System.getProperty("jr.baseUrl", "http://203.0.113.10/");

    public static final String registerUrl = baseUrl + "Api/User/registUser";
    public static final String sendVCodeUrl = baseUrl + "Api/User/sendVCode";
    public static final String loginUrl = baseUrl + "Api/User/loginUser";
    public static final String forgetPasswordUrl = baseUrl + "Api/User/forgetPassword";
    public static final String prefixUrl = baseUrl + "Api/Index/getPrefix";
    public static final String searchLecturerUrl = baseUrl + "Api/Lecturer/searchLecturer";
    /**
     * Path text is sent exactly as written, so any edit to the spelling changes which server
     * endpoint is called, whatever the constant is named.
     */
    public static final String focusLecturerUrl = baseUrl + "Api/Lecturer/getFoucsLecturer";
    public static final String helpListUrl = baseUrl + "Api/Index/helpList";
    public static final String helpDetailsUrl = baseUrl + "Api/Index/helpDetails";
    public static final String hotLineUrl = baseUrl + "Api/Index/getHotLine";
    public static final String freeLecturerArticleUrl = baseUrl + "Api/Lecturer/getFreeLecturerArticle";
    public static final String lecturerArticleDetailsUrl = baseUrl + "Api/Lecturer/lecturerArticleDetails";
    public static final String checkVCodeUrl = baseUrl + "Api/Index/checkVCode";
    public static final String userInfoUrl = baseUrl + "Api/User/getUserInfo";
    public static final String rollNoticeUrl = baseUrl + "Api/Index/appRollNotice";
    public static final String rollNoticeDetailsUrl = baseUrl + "Api/Index/appRollNoticeDetails";
    public static final String focusCancelLecturerUrl = baseUrl + "Api/User/focusCancelLecturer";
    public static final String focusLecturerListUrl = baseUrl + "Api/User/focusLecturerList";
    /**
     * LecturerController uses this pair and the lecturer focus pair above for lecturers, while
     * ArticleController uses these two for articles with an la_id field.
     */
    public static final String focusCancelLAUrl = baseUrl + "Api/User/focusCancelLA";
    public static final String focusLAListUrl = baseUrl + "Api/User/focusLAList";
    public static final String userOrderListUrl = baseUrl + "Api/User/userOrderList";
    public static final String editPasswordUrl = baseUrl + "Api/User/editPassword";
    /**
     * Shared by UserController.editUserInfo and UserController.setPushStatus, which differ only in
     * the fields they post.
     */
    public static final String editUserInfoUrl = baseUrl + "Api/User/editUserInfo";
    public static final String opinionListUrl = baseUrl + "Api/Index/opinionList";
    public static final String opinionDetailsUrl = baseUrl + "Api/Index/opinionDetails";
    public static final String provinceListUrl = baseUrl + "Api/Index/provinceList";
    public static final String cityListUrl = baseUrl + "Api/Index/cityList";
    public static final String praiseLecturerUrl = baseUrl + "Api/Lecturer/praiseLecturer";
    public static final String consultLecturerUrl = baseUrl + "Api/Lecturer/consultWithLecturer";
    public static final String myConsultListUrl = baseUrl + "Api/Lecturer/myConsultList";
    public static final String consultDetailsUrl = baseUrl + "Api/Lecturer/consultDetails";
    /**
     * This one is fetched with requestGet and no fields, while payLecturerQRCodeUrl below is
     * posted with a lecturer_id.
     */
    public static final String appPayQRCodeUrl = baseUrl + "Api/Index/appPayQRCode";
    public static final String payLecturerQRCodeUrl = baseUrl + "Api/Lecturer/payLecturerQRCode";
    public static final String topLecturerArticleUrl = baseUrl + "Api/Lecturer/topLecturerArticle";
    public static final String topLecturerUrl = baseUrl + "Api/Lecturer/topLecturer";
    public static final String lecturerArticleUrl = baseUrl + "Api/Lecturer/lecturerArticle";
    public static final String lecturerDetailsUrl = baseUrl + "Api/Lecturer/lecturerDetails";
    public static final String submitOpinionUrl = baseUrl + "Api/Index/submitOpinion";
    public static final String qqLinkUrl = baseUrl + "Api/Index/appQQLink";
    /**
     * Posted only by UserController.setRegistrationId, which drops empty ids and logged-out
     * sessions before building the request.
     */
    public static final String registrationIdUrl = baseUrl + "Api/User/setUserRegistrationId";
    public static final String unFocusLecturerUrl = baseUrl + "Api/Lecturer/getUnFocusLecturer";
}
