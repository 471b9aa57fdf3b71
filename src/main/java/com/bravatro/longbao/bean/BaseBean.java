/*
 * Maps a JSON object whose keys are bare numbers onto fields through Gson's @SerializedName, with
 * one getter and one setter per key.
 */
package com.bravatro.longbao.bean;

import com.google.gson.annotations.SerializedName;

public class BaseBean extends BaseModel {

    /**
     * A JSON key such as "19" is not a legal Java identifier, so each field takes a _$ prefix and
     * the annotation supplies the real key. Renaming a field leaves parsing unchanged, but
     * changing an annotation value changes which key is read.
     */
    @SerializedName("19")
    private String _$19;
    /**
     * The only primitive field, so it reads 0 when its key is absent and can't hold null.
     */
    @SerializedName("50")
    private int _$50;
    @SerializedName("1")
    private String _$1;
    @SerializedName("59")
    private String _$59;
    @SerializedName("39")
    private String _$39;
    @SerializedName("20")
    private String _$20;
    @SerializedName("40")
    private String _$40;
    @SerializedName("3")
    private String _$3;

    public String get_$19() {
        return _$19;
    }

    public void set_$19(String _$19) {
        this._$19 = _$19;
    }

    public int get_$50() {
        return _$50;
    }

    public void set_$50(int _$50) {
        this._$50 = _$50;
    }

    public String get_$1() {
        return _$1;
    }

    public void set_$1(String _$1) {
        this._$1 = _$1;
    }

    public String get_$3() {
        return _$3;
    }

    public void set_$3(String _$3) {
        this._$3 = _$3;
    }

    public String get_$59() {
        return _$59;
    }

    public void set_$59(String _$59) {
        this._$59 = _$59;
    }

    public String get_$39() {
        return _$39;
    }

    public void set_$39(String _$39) {
        this._$39 = _$39;
    }

    public String get_$20() {
        return _$20;
    }

    public void set_$20(String _$20) {
        this._$20 = _$20;
    }

    public String get_$40() {
        return _$40;
    }

    public void set_$40(String _$40) {
        this._$40 = _$40;
    }
}
