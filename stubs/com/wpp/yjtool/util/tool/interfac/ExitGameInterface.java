// Stand-in for the game SDK's exit dialog callback.
package com.wpp.yjtool.util.tool.interfac;

public interface ExitGameInterface {
    void exit();

    void cancel();
}
