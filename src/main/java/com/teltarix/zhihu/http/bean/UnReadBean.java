package com.teltarix.zhihu.http.bean;

public class UnReadBean {
}
