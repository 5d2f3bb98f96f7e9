// Stand-in for the game SDK's payment callback.
package com.wpp.yjtool.util.tool.interfac;

public interface PaySuccessInterface {
    void doPaySuccess(int orderid);

    void doPayFalse(int orderid);

    void doPayCancel(int orderid);
}
