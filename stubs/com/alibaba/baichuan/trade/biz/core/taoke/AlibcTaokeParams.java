/* Part of the trade SDK stand-in (see AlibcTradeSDK): the taoke (commission) params of a trade. */
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public String pid;
    public String subPid;
    public String adzoneid;
    public Map<String, String> extraParams;
}
