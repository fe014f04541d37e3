/*
 * Carries the details of an available update: a version number and code, a force flag, a title,
 * content, a path, a size and a terminal id. Fields are stored and returned unchanged, and no
 * versions are compared here.
 */
package com.pelterio.pay.bean;

public class UpdateBean {

    private String versionNumber;
    /**
     * The force flag is a String, so callers decide which text means forced; nothing here turns it
     * into a boolean.
     */
    private String whetherToForceUpdate;
    private String updateContent;
    private String terminalId;
    private String latestVersionPath;
    private String updateTitle;
    /**
     * currentVersionCode is an int that defaults to 0, while versionNumber is text, so the two
     * cannot be compared without parsing.
     */
    private int currentVersionCode;
    private String newVersionSize;

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String learnVersionNumber) {
        this.versionNumber = learnVersionNumber;
    }

    /**
     * getLearnVersionNumber and setLearnVersionNumber are aliases for versionNumber: a value set
     * through either pair is returned by both getters.
     */
    public String getLearnVersionNumber() {
        return versionNumber;
    }

    public void setLearnVersionNumber(String learnVersionNumber) {
        this.versionNumber = learnVersionNumber;
    }

    public String getWhetherToForceUpdate() {
        return whetherToForceUpdate;
    }

    public void setWhetherToForceUpdate(String whetherToForceUpdate) {
        this.whetherToForceUpdate = whetherToForceUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getLatestVersionPath() {
        return latestVersionPath;
    }

    public void setLatestVersionPath(String latestVersionPath) {
        this.latestVersionPath = latestVersionPath;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public int getCurrentVersionCode() {
        return currentVersionCode;
    }

    public void setCurrentVersionCode(int currentVersionCode) {
        this.currentVersionCode = currentVersionCode;
    }

    public String getNewVersionSize() {
        return newVersionSize;
    }

    public void setNewVersionSize(String newVersionSize) {
        this.newVersionSize = newVersionSize;
    }
}
