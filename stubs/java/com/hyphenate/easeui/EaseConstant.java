// Stand-in for EaseUI (com.hyphenate.easeui): the constants class the app's Constant extends.
package com.hyphenate.easeui;

public class EaseConstant {
}
