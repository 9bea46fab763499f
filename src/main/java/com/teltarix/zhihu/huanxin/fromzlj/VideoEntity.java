/*
 * Mutable video record with public duration, size, title, ID and file path fields.
 */
package com.teltarix.zhihu.huanxin.fromzlj;

public class VideoEntity{
    public int duration;
    public int size;
    public String title;
    public int ID;
    public String filePath;
}
