/*
 * Extends BaseResult with a result Body holding one law entry: content, id, category, read flag,
 * state code and creation time.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class LawDetail extends BaseResult {
    public Body result;

    public class Body {
        public String law_content;
        public int law_id;
        public String law_category;
        public int law_state;  //是否已读状态码 0 未读；1 已读
        public int state;   //'状态:0申诉文字申请1申诉文字解决2申诉视频申请,3申诉视频解决4申诉图片申请5申诉图片解决：
        public String create_time;
    }

}
