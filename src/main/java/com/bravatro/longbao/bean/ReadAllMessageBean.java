package com.bravatro.longbao.bean;

/**
 * 全部已读
 */
public class ReadAllMessageBean extends BaseModel {
}
