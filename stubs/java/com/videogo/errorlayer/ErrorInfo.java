// Stand-in for the EZVIZ SDK's ErrorInfo (sent in Message.obj with a play failure).
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String moduleCode;
    public String description;
    public String sulution;
}
