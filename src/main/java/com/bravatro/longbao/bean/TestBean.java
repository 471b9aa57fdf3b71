package com.bravatro.longbao.bean;

/**
 * Placeholder item type of VideoPlayAdapter; no member is read.
 */
public class TestBean {

}
