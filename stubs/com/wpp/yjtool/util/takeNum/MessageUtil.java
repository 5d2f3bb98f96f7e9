// Stand-in for the game SDK's configuration reader: the values come from the manifest meta-data.
package com.wpp.yjtool.util.takeNum;

import com.wpp.yjtool.util.tool.SDKApplication;

public class MessageUtil {
    private static final MessageUtil instance = new MessageUtil();

    public static MessageUtil getInstance() {
        return instance;
    }

    public String getUm_Number() {
        return String.valueOf(SDKApplication.metaData().get("um_number"));
    }

    public String getFree() {
        return String.valueOf(SDKApplication.metaData().get("free"));
    }
}
