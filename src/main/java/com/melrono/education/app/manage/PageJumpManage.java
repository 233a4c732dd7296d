/*
 * Static navigation helper: each method starts one screen from the given Context, using either a
 * plain Intent or the target activity's static getIntent factory, which packs the arguments. Most
 * methods first ask the UserInfoManage singleton for the login state. When that state is not 1,
 * they open the login screen through jumpLoginAct instead. No fields are kept, so calls need no
 * order. Overloads of the player, itembank-details, answer-card, answer-result and answer-analysis
 * jumps differ only in which arguments reach the target's factory.
 */
package com.melrono.education.app.manage;

import android.content.Context;
import android.content.Intent;

import com.melrono.education.bean.CurriculumBean;
import com.melrono.education.bean.CurriculumOtherBean;
import com.melrono.education.bean.MyAgreementBean;
import com.melrono.education.bean.MyBusinessInfLocal;
import com.melrono.education.bean.MyNoteBean;
import com.melrono.education.bean.QuestionInfo;
import com.melrono.education.ui.activity.DiscountActivity;
import com.melrono.education.ui.activity.MainActivity;
import com.melrono.education.ui.activity.curriculum.AnswerActivity;
import com.melrono.education.ui.activity.curriculum.AnswerAnalysisActivity;
import com.melrono.education.ui.activity.curriculum.AnswerCardActivity;
import com.melrono.education.ui.activity.curriculum.AnswerResultActivity;
import com.melrono.education.ui.activity.curriculum.CurriculumActivity;
import com.melrono.education.ui.activity.curriculum.ErrorFeedbackActivity;
import com.melrono.education.ui.activity.home.AgreementInfoActivity;
import com.melrono.education.ui.activity.home.AskActivity;
import com.melrono.education.ui.activity.home.CommentActivity;
import com.melrono.education.ui.activity.home.ItembankErrorLogActivity;
import com.melrono.education.ui.activity.home.ItembankErrorLogDetailsActivity;
import com.melrono.education.ui.activity.home.ItembankRecordManageActivity;
import com.melrono.education.ui.activity.home.LocalPlayerActivity;
import com.melrono.education.ui.activity.home.MyAgreementActivity;
import com.melrono.education.ui.activity.home.MyCollectionActivity;
import com.melrono.education.ui.activity.home.MyCurriculumActivity;
import com.melrono.education.ui.activity.home.MyCurriculumListActivity;
import com.melrono.education.ui.activity.home.MyNoteActivity;
import com.melrono.education.ui.activity.home.MyNoteDetailsActivity;
import com.melrono.education.ui.activity.home.PlayerActivity;
import com.melrono.education.ui.activity.home.PutQuestionsActivity;
import com.melrono.education.ui.activity.home.QuestionsRecordManageActivity;
import com.melrono.education.ui.activity.home.VideoDownLoadManageActivity;
import com.melrono.education.ui.activity.home.WatchRecordActivity;
import com.melrono.education.ui.activity.itembank.ItembankDetailsActivity;
import com.melrono.education.ui.activity.itembank.ItembankSubjectChangeActivity;
import com.melrono.education.ui.activity.itembank.MyItembankActivity;
import com.melrono.education.ui.activity.itembank.TestpaperDetailsActivity;
import com.melrono.education.ui.activity.my.AboutActivity;
import com.melrono.education.ui.activity.my.FeedbackActivity;
import com.melrono.education.ui.activity.my.ForgetPassActivity;
import com.melrono.education.ui.activity.my.HelpCenterActivity;
import com.melrono.education.ui.activity.my.LogInActivity;
import com.melrono.education.ui.activity.my.ModifyUserInfoActivity;
import com.melrono.education.ui.activity.my.PrivacyPolicyActivity;
import com.melrono.education.ui.activity.my.RegisterActivity;
import com.melrono.education.ui.activity.my.UserAgreementActivity;
import com.melrono.education.ui.activity.my.UserCenterActivity;

/**
 * 页面跳转管理
 */
public class PageJumpManage {
    /**
     * 跳转-MyNoteDetails-activity
     * */
    public static void jumpMyNoteDetailsAct(Context context, MyNoteBean myNoteBean) {
        // Only a state of exactly 1 counts as logged in; every other value sends the user to
        // login. The state is read fresh on each call, never cached here.
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // The bean goes to MyNoteDetailsActivity's factory unchanged; which extras it becomes
            // is decided there.
            context.startActivity(MyNoteDetailsActivity.getIntent(context,myNoteBean));
        }else {
            // The redirect starts only the login screen. Neither the requested screen nor
            // myNoteBean is handed to it.
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-UserCenter-activity
     * */
    public static void jumpUserCenterAct(Context context) {
        // The gate matches the others; UserCenter takes no arguments, so a plain Intent is enough.
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(new Intent(context, UserCenterActivity.class));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-AboutAct-activity
     * */
    public static void jumpAboutAct(Context context) {
        // Ungated: the About screen opens whatever the login state.
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * 跳转-HelpCenterAct-activity
     * */
    public static void jumpHelpCenterAct(Context context) {
        context.startActivity(new Intent(context, HelpCenterActivity.class));
    }

    /**
     * 跳转-FeedbackAct-activity
     * */
    public static void jumpFeedbackAct(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    /**
     * 跳转-LogInAct-activity
     * */
    public static void jumpLoginAct(Context context) {
        // Every gated method redirects here, so changing this Intent changes all login redirects.
        // It has no gate of its own, so a redirect cannot loop back into another check.
        context.startActivity(new Intent(context, LogInActivity.class));
    }

    /**
     * 跳转-MainAct-activity
     * */
    public static void jumpMainAct(Context context) {
        // A plain Intent with no extras or flags; any back-stack handling for the main screen is
        // left to the activity.
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * 跳转-ModifyUserInfo-activity
     * */
    public static void jumpModifyUserInfoAct(Context context, int type) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // type is forwarded unchanged; ModifyUserInfoActivity's factory decides what that int
            // selects.
            context.startActivity(ModifyUserInfoActivity.getIntent(context,type));
        }else {
            jumpLoginAct(context);
        }
    }
    /**
     * 跳转-MyCurriculum-activity
     * */
    public static void jumpMyCurriculumAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(new Intent(context, MyCurriculumActivity.class));
        }else {
            jumpLoginAct(context);
        }
    }
    /**
     * 跳转-MyCurriculumList-activity
     * */
    public static void jumpMyCurriculumListAct(Context context, String title) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // The title string is passed straight to the list screen's factory.
            context.startActivity(MyCurriculumListActivity .getIntent(context,title));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-MyAgreement-activity
     * */
    public static void jumpMyAgreementAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(new Intent(context, MyAgreementActivity.class));
        }else {
            jumpLoginAct(context);
        }

    }
    /**
     * 跳转-AgreementInfo-activity
     * */
    public static void jumpAgreementInfoAct(Context context,MyAgreementBean dataInfo) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // The agreement bean goes to the details screen's factory only after the login check
            // passes.
            context.startActivity(AgreementInfoActivity.getIntent(context,dataInfo));
        }else {
            jumpLoginAct(context);
        }

    }

    /**
     * 跳转-MyNote-activity
     * */
    public static void jumpMyNoteAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(new Intent(context, MyNoteActivity.class));
        }else {
            jumpLoginAct(context);
        }
    }
    /**
     * 跳转-WatchRecord-activity
     * 观看记录
     * */
    public static void jumpWatchRecordAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // Watch history is gated like the other per-user screens.
            context.startActivity(new Intent(context, WatchRecordActivity.class));
        }else {
            jumpLoginAct(context);

        }
    }

    /**
     * 跳转-Curriculum-activity
     * 课程
     * */
    public static void jumpCurriculumAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(new Intent(context, CurriculumActivity.class));
        }else {
            jumpLoginAct(context);
        }

    }
    /**
     * 跳转-Player-activity
     * 播放
     * */
    public static void jumpPlayerAct(Context context,CurriculumBean curriculumBean) {
        // None of the three jumpPlayerAct overloads checks the login state. Each picks a different
        // PlayerActivity factory: one takes a CurriculumBean, one two ids, one a
        // CurriculumOtherBean.
        context.startActivity(PlayerActivity.getIntent(context,curriculumBean));

    }
    /**
     * 跳转-Player-activity
     * 播放
     * */
    public static void jumpPlayerAct(Context context,int courseId,int lessonId) {
        // courseId comes first and lessonId second. Both are ints, so the compiler will not catch
        // swapped arguments.
        context.startActivity(PlayerActivity.getIntent(context,courseId,lessonId));

    }
    /**
     * 跳转-Player-activity
     * 播放
     * */
    public static void jumpPlayerAct(Context context,CurriculumOtherBean curriculumOtherBean) {
        context.startActivity(PlayerActivity.getIntent(context,curriculumOtherBean));

    }
    /**
     * 跳转-Ask-activity
     * 提问列表
     * */
    public static void jumpAskAct(Context context,int lessonId) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // lessonId goes to AskActivity's factory, which ties the question list to that lesson.
            context.startActivity(AskActivity.getIntent(context,lessonId));
        }else {
            jumpLoginAct(context);
        }
    }
    /**
     * 跳转-Comment-activity
     * 课程评价
     * */
    public static void jumpCommentAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // CommentActivity's factory receives only the context; no course or lesson id is
            // passed from here.
            context.startActivity(CommentActivity.getIntent(context));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-RegisterAct-activity
     * */
    public static void jumpulRegisterAct(Context context) {
        // Ungated, like login itself, so a signed-out user can reach registration.
        context.startActivity(new Intent(context, RegisterActivity.class));
    }
    /**
     * 跳转-ForgetPassAct-activity
     * */
    public static void jumpulForgetPassAct(Context context) {
        // Ungated; password recovery opens with no extras.
        context.startActivity(new Intent(context, ForgetPassActivity.class));
    }

    /**
     * 跳转-VideoDownLoadManageAct-activity
     * */
    public static void jumpulVideoDownLoadManageAct(Context context) {
        // The download manager is ungated, so it opens for signed-out users too.
        context.startActivity(new Intent(context, VideoDownLoadManageActivity.class));
    }

    /**
     * 跳转-LocalPlayer-activity
     * */
    public static void jumpulVideoPlayer(Context context,String path,String name,MyBusinessInfLocal businessInfLocal) {
        // Argument order is path, name, then the business info. path and name are both Strings, so
        // a swap still compiles.
        context.startActivity(LocalPlayerActivity.getIntent(context,path,name,businessInfLocal));
    }

    /**
     * 跳转-UserAgreement-activity
     * */
    public static void jumpulUserAgreementAct(Context context) {
        // Ungated; the user agreement opens with a plain Intent.
        context.startActivity(new Intent(context, UserAgreementActivity.class));
    }

    /**
     * 跳转-PrivacyPolicy-activity
     * */
    public static void jumpulPrivacyPolicyAct(Context context) {
        // Ungated; the privacy policy opens with a plain Intent.
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    /**
     * 跳转-QuestionsRecordManage-activity
     * */
    public static void jumpulQuestionsRecordManageAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(new Intent(context, QuestionsRecordManageActivity.class));
        }else {
            jumpLoginAct(context);
        }
    }
    /**
     * 跳转-ItembankRecordManage_activity
     * */
    public static void jumpulItembankRecordManageAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(new Intent(context, ItembankRecordManageActivity.class));
        }else {
            jumpLoginAct(context);
        }

    }
    /**
     * 跳转-putQuestionsAct-activity
     * */
    public static void jumpulPutQuestionsAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(new Intent(context, PutQuestionsActivity.class));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-MyItembank-activity
     * */
    public static void jumpulMyItembankAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(new Intent(context, MyItembankActivity.class));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-ItembankDetails-activity
     * */
    public static void jumpulItembankDetailsAct(Context context, int itembankId) {
        // Supplies mode 0 as the default. The login check lives only in the three-argument
        // overload, so it is not repeated here.
        jumpulItembankDetailsAct(context,itembankId,0);
    }

    /**
     * 跳转-ItembankDetails-activity
     * */
    public static void jumpulItembankDetailsAct(Context context,int itembankId,int mode) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // mode is forwarded unchanged, for example 0 when reached through the two-argument
            // overload.
            context.startActivity(ItembankDetailsActivity.getIntent(context,itembankId,mode));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-MyCollection-activity
     * */
    public static void jumpulMyCollectionAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(new Intent(context, MyCollectionActivity.class));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-跳转ErrorLog--activity
     * */
    public static void jumpulItembankErrorLogAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(new Intent(context, ItembankErrorLogActivity.class));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-跳转ErrorLogDetails--activity
     * errorId
     * */
    public static void jumpulItembankErrorLogDetailsAct(Context context, int errorId) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // errorId picks the entry that ItembankErrorLogDetailsActivity's factory will show.
            context.startActivity(ItembankErrorLogDetailsActivity.getIntent(context,errorId));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-跳转SubjectChange--activity
     * */
    public static void jumpulItembankSubjectChangeAct(Context context) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // The subject picker's factory takes only the context.
            context.startActivity(ItembankSubjectChangeActivity.getIntent(context));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-跳转TestpaperDetails--activity
     * */
    public static void jumpulTestpaperDetailsAct(Context context, int chapterType, int id) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // chapterType comes before id. Both are ints, so their order must match the factory's
            // parameters.
            context.startActivity(TestpaperDetailsActivity.getIntent(context,chapterType,id));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-跳转AnswerAct--activity
     * int type,
     * int chapterType,
     * int id
     * */
    public static void jumpulAnswerAct(Context context, int type, int chapterType, int id) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // Three ints are passed in order: type, chapterType, id. Reordering them compiles but
            // feeds the wrong values.
            context.startActivity(AnswerActivity.getIntent(context,type,chapterType,id));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-跳转ErrorFeedbackAct--activity
     * questionInfo
     * */
    public static void jumpulErrorFeedbackAct(Context context, QuestionInfo questionInfo) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // The QuestionInfo for the current question goes to the feedback screen's factory as
            // one object.
            context.startActivity(ErrorFeedbackActivity.getIntent(context,questionInfo));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-跳转AnswerCardAct--activity
     * pos,
     * */
    public static void jumpulAnswerCardAct(Context context, int pos) {
        // The one-int overload takes the current question's pos. The two-int overload below takes
        // testpaperId and skillMode, so the argument count decides what the first int means.
        if (UserInfoManage.getInstance().checkLoginState()==1){
            context.startActivity(AnswerCardActivity.getIntent(context,pos));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-跳转AnswerCardAct--activity
     * testpaperId,
     * skillMode
     * */
    public static void jumpulAnswerCardAct(Context context, int testpaperId,int skillMode) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // The two ints go to AnswerCardActivity's two-int factory in the order testpaperId,
            // skillMode.
            context.startActivity(AnswerCardActivity.getIntent(context,testpaperId,skillMode));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 跳转-跳转AnswerResultAct--activity
     * resultId,
     * */
    public static void jumpulAnswerResultAct(Context context, int resultId,int chapterType,long time) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // time, the seconds spent answering, is a long and is passed on unchanged.
            context.startActivity(AnswerResultActivity.getIntent(context,resultId,chapterType,time));
        }else {
            jumpLoginAct(context);
        }

    }
    /**
     * 跳转-跳转AnswerResultAct--activity
     * */
    public static void jumpulAnswerResultAct(Context context,int resultId) {
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // Passes 1 as the third argument to AnswerResultActivity's three-argument factory,
            // with no time. The four-argument overload above passes a caller-chosen chapterType
            // and a time instead.
            context.startActivity(AnswerResultActivity.getIntent(context,resultId,1));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 解析
     * */
    public static void jumpAnswerAnalysisAct(Context context,String data,int position){
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // The answer data travels as a String together with a position; this overload passes
            // no type.
            context.startActivity(AnswerAnalysisActivity.getIntent(context,data,position));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 解析
     * */
    public static void jumpAnswerAnalysisAct(Context context,String data,int position,int type){
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // Same as the overload above, with type added as a fourth argument to
            // AnswerAnalysisActivity's factory.
            context.startActivity(AnswerAnalysisActivity.getIntent(context,data,position,type));
        }else {
            jumpLoginAct(context);
        }
    }

    /**
     * 优惠
     * */
    public static void jumpulDiscountAct(Context context){
        if (UserInfoManage.getInstance().checkLoginState()==1){
            // The discount screen is gated and opens with a plain Intent carrying no extras.
            context.startActivity(new Intent(context, DiscountActivity.class));
        }else {
            jumpLoginAct(context);
        }
    }
}
