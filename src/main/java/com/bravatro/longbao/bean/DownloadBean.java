/*
 * Empty BaseModel subclass that adds no fields or methods of its own.
 */
package com.bravatro.longbao.bean;

public class DownloadBean extends BaseModel {
}
