package com.vv51.mvbox.repository.entities.http;

/** The answer to adding a custom emotion: the emotion added (result.emoticon), if any. */
public class CustomEmotionAddRsp extends Rsp {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private CustomEmotionListRsp.CustomEmotionBean emoticon;

        public CustomEmotionListRsp.CustomEmotionBean getEmoticon() {
            return emoticon;
        }

        public void setEmoticon(CustomEmotionListRsp.CustomEmotionBean emoticon) {
            this.emoticon = emoticon;
        }
    }
}
