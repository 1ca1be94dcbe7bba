/*
 * Two constants whose yn() returns the text "yes" or "no".
 */
package com.valrolin.fieldcloudplus.task.enums;

public enum YesNo {
    YES("yes"),
    NO("no");

    private String yn;

    YesNo(String yn)
    {
        this.yn=yn;
    }

    public String yn()
    {
        return this.yn;
    }
}
