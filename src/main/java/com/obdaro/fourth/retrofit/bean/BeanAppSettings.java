/*
 * Holds an app settings result as a top-level status (a message text and a success flag) wrapping
 * one nested DataBean of links and display switches. Every value is stored and returned unchanged
 * through its getter and setter pair, and nothing is checked, defaulted or derived. Until a setter
 * runs, the strings and the Data reference are null and every boolean is false. Callers reading
 * the links should first check that Data is non-null, since getData returns whatever was last set,
 * including null.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanAppSettings {

    private String Message;
    /**
     * This is a plain boolean, so a result whose flag was never set reads as false, the same as an
     * explicit failure.
     */
    private boolean Success;
    /**
     * Holds a single nested object, not a list, and stays null until setData runs.
     */
    private DataBean Data;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * The class is static, so it can be created without an outer BeanAppSettings instance. It
     * holds its URLs as raw strings, with no check that they parse.
     */
    public static class DataBean {

        private String DefaultHomeUrl;
        private String RankingUrl;
        private String LessonUrl;
        private String LiveUrl;
        private String DisclaimerUrl;
        private String AccountUrl;
        private String OnlineChatUrl;
        private String QQGroup;
        private String QQGroupNative;
        /**
         * ShowAcctAndroid and ShowAcctIOS are separate flags, each false unless set, so one
         * platform can be switched on without the other.
         */
        private boolean ShowAcctAndroid;
        private boolean ShowAcctIOS;
        private String AppID;
        private String AcctLink;
        private boolean ShowLiveOnly;
        /**
         * Typed as Object, so any value can be stored here, and callers must check its runtime
         * type before casting.
         */
        private Object HomeView;
        private boolean ShowOnlineChat;

        public String getDefaultHomeUrl() {
            return DefaultHomeUrl;
        }

        public void setDefaultHomeUrl(String DefaultHomeUrl) {
            this.DefaultHomeUrl = DefaultHomeUrl;
        }

        public String getRankingUrl() {
            return RankingUrl;
        }

        public void setRankingUrl(String RankingUrl) {
            this.RankingUrl = RankingUrl;
        }

        public String getLessonUrl() {
            return LessonUrl;
        }

        public void setLessonUrl(String LessonUrl) {
            this.LessonUrl = LessonUrl;
        }

        public String getLiveUrl() {
            return LiveUrl;
        }

        public void setLiveUrl(String LiveUrl) {
            this.LiveUrl = LiveUrl;
        }

        public String getDisclaimerUrl() {
            return DisclaimerUrl;
        }

        public void setDisclaimerUrl(String DisclaimerUrl) {
            this.DisclaimerUrl = DisclaimerUrl;
        }

        public String getAccountUrl() {
            return AccountUrl;
        }

        public void setAccountUrl(String AccountUrl) {
            this.AccountUrl = AccountUrl;
        }

        public String getOnlineChatUrl() {
            return OnlineChatUrl;
        }

        public void setOnlineChatUrl(String OnlineChatUrl) {
            this.OnlineChatUrl = OnlineChatUrl;
        }

        public String getAppID() {
            return AppID;
        }

        public void setAppID(String AppID) {
            this.AppID = AppID;
        }

        public String getAcctLink() {
            return AcctLink;
        }

        public void setAcctLink(String AcctLink) {
            this.AcctLink = AcctLink;
        }

        public String getQQGroup() {
            return QQGroup;
        }

        public void setQQGroup(String QQGroup) {
            this.QQGroup = QQGroup;
        }

        public String getQQGroupNative() {
            return QQGroupNative;
        }

        public void setQQGroupNative(String QQGroupNative) {
            this.QQGroupNative = QQGroupNative;
        }

        public boolean isShowAcctAndroid() {
            return ShowAcctAndroid;
        }

        public void setShowAcctAndroid(boolean ShowAcctAndroid) {
            this.ShowAcctAndroid = ShowAcctAndroid;
        }

        public boolean isShowAcctIOS() {
            return ShowAcctIOS;
        }

        public void setShowAcctIOS(boolean ShowAcctIOS) {
            this.ShowAcctIOS = ShowAcctIOS;
        }

        public boolean isShowLiveOnly() {
            return ShowLiveOnly;
        }

        public void setShowLiveOnly(boolean ShowLiveOnly) {
            this.ShowLiveOnly = ShowLiveOnly;
        }

        public Object getHomeView() {
            return HomeView;
        }

        public void setHomeView(Object HomeView) {
            this.HomeView = HomeView;
        }

        public boolean isShowOnlineChat() {
            return ShowOnlineChat;
        }

        /**
         * The parameter name starts in lower case, so the bare assignment reaches the field
         * ShowOnlineChat without needing this.
         */
        public void setShowOnlineChat(boolean showOnlineChat) {
            ShowOnlineChat = showOnlineChat;
        }
    }
}
