/*
 * Holds currency values parsed by Gson from a JSON object whose keys are currency codes. Each
 * field is filled from the key named in its SerializedName, and callers read it through a getter
 * named after that code. Gson sets the fields by reflection, so parsing does not call the setters;
 * they serve only code that builds or edits an instance by hand.
 */
package com.bravitix.israelrussiannews.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rates {

    /**
     * Boxed Double rather than double, so a key absent from the JSON, or set to null, leaves the
     * field null instead of 0.0.
     */
    @SerializedName("BGN")
    @Expose
    private Double bgnRate;
    @SerializedName("NZD")
    @Expose
    private Double nzdRate;
    /**
     * Renaming a Java field does not change parsing, because the JSON key comes from
     * SerializedName. Editing that string changes which key fills the field.
     */
    @SerializedName("ILS")
    @Expose
    private Double ilsRate;
    @SerializedName("RUB")
    @Expose
    private Double rubRate;
    @SerializedName("CAD")
    @Expose
    private Double cadRate;
    /**
     * A value that is not a number, such as a quoted word, makes Gson throw JsonSyntaxException
     * for the whole object rather than leaving only this field null.
     */
    @SerializedName("USD")
    @Expose
    private Double usdRate;
    @SerializedName("PHP")
    @Expose
    private Double phpRate;
    @SerializedName("CHF")
    @Expose
    private Double chfRate;
    @SerializedName("AUD")
    @Expose
    private Double audRate;
    @SerializedName("JPY")
    @Expose
    private Double jpyRate;
    @SerializedName("TRY")
    @Expose
    private Double tryRate;
    @SerializedName("HKD")
    @Expose
    private Double hkdRate;
    @SerializedName("MYR")
    @Expose
    private Double myrRate;
    @SerializedName("HRK")
    @Expose
    private Double hrkRate;
    @SerializedName("CZK")
    @Expose
    private Double czkRate;
    @SerializedName("IDR")
    @Expose
    private Double idrRate;
    @SerializedName("DKK")
    @Expose
    private Double dkkRate;
    @SerializedName("NOK")
    @Expose
    private Double nokRate;
    @SerializedName("HUF")
    @Expose
    private Double hufRate;
    @SerializedName("GBP")
    @Expose
    private Double gbpRate;
    @SerializedName("MXN")
    @Expose
    private Double mxnRate;
    @SerializedName("THB")
    @Expose
    private Double thbRate;
    @SerializedName("ISK")
    @Expose
    private Double iskRate;
    @SerializedName("ZAR")
    @Expose
    private Double zarRate;
    @SerializedName("BRL")
    @Expose
    private Double brlRate;
    @SerializedName("SGD")
    @Expose
    private Double sgdRate;
    @SerializedName("PLN")
    @Expose
    private Double plnRate;
    @SerializedName("INR")
    @Expose
    private Double inrRate;
    @SerializedName("KRW")
    @Expose
    private Double krwRate;
    @SerializedName("RON")
    @Expose
    private Double ronRate;
    @SerializedName("CNY")
    @Expose
    private Double cnyRate;
    @SerializedName("SEK")
    @Expose
    private Double sekRate;
    /**
     * Gson by default ignores JSON keys that have no field here, so a payload with additional
     * currencies still parses.
     */
    @SerializedName("EUR")
    @Expose
    private Double eurRate;

    /**
     * Getters are named after the JSON key, not the field: getBGN returns bgnRate. If nothing
     * filled the field, it returns null.
     */
    public Double getBGN() {
        return bgnRate;
    }

    /**
     * Setters store the value as given, null included, with no range or sign check.
     */
    public void setBGN(Double bgnRate) {
        this.bgnRate = bgnRate;
    }

    public Double getNZD() {
        return nzdRate;
    }

    public void setNZD(Double nzdRate) {
        this.nzdRate = nzdRate;
    }

    public Double getILS() {
        return ilsRate;
    }

    public void setILS(Double ilsRate) {
        this.ilsRate = ilsRate;
    }

    /**
     * Assigning getRUB() straight to a primitive double throws NullPointerException when the
     * payload lacked RUB.
     */
    public Double getRUB() {
        return rubRate;
    }

    public void setRUB(Double rubRate) {
        this.rubRate = rubRate;
    }

    public Double getCAD() {
        return cadRate;
    }

    public void setCAD(Double cadRate) {
        this.cadRate = cadRate;
    }

    public Double getUSD() {
        return usdRate;
    }

    public void setUSD(Double usdRate) {
        this.usdRate = usdRate;
    }

    public Double getPHP() {
        return phpRate;
    }

    public void setPHP(Double phpRate) {
        this.phpRate = phpRate;
    }

    public Double getCHF() {
        return chfRate;
    }

    public void setCHF(Double chfRate) {
        this.chfRate = chfRate;
    }

    public Double getAUD() {
        return audRate;
    }

    public void setAUD(Double audRate) {
        this.audRate = audRate;
    }

    public Double getJPY() {
        return jpyRate;
    }

    public void setJPY(Double jpyRate) {
        this.jpyRate = jpyRate;
    }

    public Double getTRY() {
        return tryRate;
    }

    public void setTRY(Double tryRate) {
        this.tryRate = tryRate;
    }

    public Double getHKD() {
        return hkdRate;
    }

    public void setHKD(Double hkdRate) {
        this.hkdRate = hkdRate;
    }

    public Double getMYR() {
        return myrRate;
    }

    public void setMYR(Double myrRate) {
        this.myrRate = myrRate;
    }

    public Double getHRK() {
        return hrkRate;
    }

    public void setHRK(Double hrkRate) {
        this.hrkRate = hrkRate;
    }

    public Double getCZK() {
        return czkRate;
    }

    public void setCZK(Double czkRate) {
        this.czkRate = czkRate;
    }

    public Double getIDR() {
        return idrRate;
    }

    public void setIDR(Double idrRate) {
        this.idrRate = idrRate;
    }

    public Double getDKK() {
        return dkkRate;
    }

    public void setDKK(Double dkkRate) {
        this.dkkRate = dkkRate;
    }

    public Double getNOK() {
        return nokRate;
    }

    public void setNOK(Double nokRate) {
        this.nokRate = nokRate;
    }

    public Double getHUF() {
        return hufRate;
    }

    public void setHUF(Double hufRate) {
        this.hufRate = hufRate;
    }

    public Double getGBP() {
        return gbpRate;
    }

    public void setGBP(Double gbpRate) {
        this.gbpRate = gbpRate;
    }

    public Double getMXN() {
        return mxnRate;
    }

    public void setMXN(Double mxnRate) {
        this.mxnRate = mxnRate;
    }

    public Double getTHB() {
        return thbRate;
    }

    public void setTHB(Double thbRate) {
        this.thbRate = thbRate;
    }

    public Double getISK() {
        return iskRate;
    }

    public void setISK(Double iskRate) {
        this.iskRate = iskRate;
    }

    public Double getZAR() {
        return zarRate;
    }

    public void setZAR(Double zarRate) {
        this.zarRate = zarRate;
    }

    public Double getBRL() {
        return brlRate;
    }

    public void setBRL(Double brlRate) {
        this.brlRate = brlRate;
    }

    public Double getSGD() {
        return sgdRate;
    }

    public void setSGD(Double sgdRate) {
        this.sgdRate = sgdRate;
    }

    public Double getPLN() {
        return plnRate;
    }

    public void setPLN(Double plnRate) {
        this.plnRate = plnRate;
    }

    public Double getINR() {
        return inrRate;
    }

    public void setINR(Double inrRate) {
        this.inrRate = inrRate;
    }

    public Double getKRW() {
        return krwRate;
    }

    public void setKRW(Double krwRate) {
        this.krwRate = krwRate;
    }

    public Double getRON() {
        return ronRate;
    }

    public void setRON(Double ronRate) {
        this.ronRate = ronRate;
    }

    public Double getCNY() {
        return cnyRate;
    }

    public void setCNY(Double cnyRate) {
        this.cnyRate = cnyRate;
    }

    public Double getSEK() {
        return sekRate;
    }

    public void setSEK(Double sekRate) {
        this.sekRate = sekRate;
    }

    /**
     * No value here is derived from another, since each getter returns only its own field.
     * Combining two codes, for example dividing one value by another, is left to the caller after
     * two reads.
     */
    public Double getEUR() {
        return eurRate;
    }

    /**
     * A setter called after parsing overwrites the parsed value. The class does no synchronization
     * of its own.
     */
    public void setEUR(Double eurRate) {
        this.eurRate = eurRate;
    }

}
