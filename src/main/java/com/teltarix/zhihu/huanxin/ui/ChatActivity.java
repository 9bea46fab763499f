package com.teltarix.zhihu.huanxin.ui;

import com.teltarix.zhihu.huanxin.fromzlj.EChatActivity;

/**
 * The chat screen the user pages and the new group open: EChatActivity under the name they start, with its
 * extras ("userId", "chatType" 2 for a group, "huanxinName", "personInfoId") handed to its chat fragment.
 */
public class ChatActivity extends EChatActivity {
}
