package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

/**
 * One entry of a system info list. The JSON keys are capitalised ("Id", "No", "Tok", "Ver"),
 * unlike the field names.
 */
public class SystemInfoItemTemplate implements Template {
    @SerializedName(value = "Id")
    public String id;
    @SerializedName(value = "No")
    public String no;
    @SerializedName(value = "Tok")
    public String tok;
    @SerializedName(value = "Ver")
    public String ver;

    /**
     * system info item template constructor.
     *
     * @param tok The token.
     * @param id  The id.
     * @param ver The version.
     * @param no  The number.
     */
    public SystemInfoItemTemplate(final String tok, final String id, final String ver,
                                  final String no) {
        // The argument order is tok, id, ver, no, which differs from the field order. Swapping two
        // of the Strings still compiles.
        this.tok = tok;
        this.id = id;
        this.ver = ver;
        this.no = no;
    }

    /**
     * getId.
     *
     * @return a {@link String} object.
     */
    public String getId() {
        return this.id;
    }

    /**
     * getNo.
     *
     * @return a {@link String} object.
     */
    public String getNo() {
        return this.no;
    }

    public String getTok() {
        return this.tok;
    }

    /**
     * getVer.
     *
     * @return a {@link String} object.
     */
    public String getVer() {
        return this.ver;
    }

    @Override
    @SneakyThrows
    public void semanticCheck() {
        // tok is optional; only id, ver and no must be non-null. Empty strings pass here, unlike
        // in SwitchPointTemplate.
        if (this.id == null || this.ver == null || this.no == null) {
            throw new SemanticException();
        }
    }

    /**
     * setId.
     *
     * @param id a {@link String} object.
     */
    public void setId(final String id) {
        this.id = id;
    }

    /**
     * setNo.
     *
     * @param no a {@link String} object.
     */
    public void setNo(final String no) {
        this.no = no;
    }

    /**
     * setTok.
     *
     * @param tok a {@link String} object.
     */
    public void setTok(final String tok) {
        this.tok = tok;
    }

    /**
     * setVer.
     *
     * @param ver a {@link String} object.
     */
    public void setVer(final String ver) {
        this.ver = ver;
    }
}
