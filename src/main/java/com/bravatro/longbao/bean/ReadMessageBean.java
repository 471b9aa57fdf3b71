package com.bravatro.longbao.bean;

/**
 * 修改单个已读
 */
public class ReadMessageBean extends BaseModel {
}
