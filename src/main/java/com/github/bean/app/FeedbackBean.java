package com.github.bean.app;

public class FeedbackBean {
    public String typeName;
    public int answerCount;
    public String content;
    public String createTime;
}
