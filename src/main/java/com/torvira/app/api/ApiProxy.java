/*
 * Implements ApiService by handing each call to ApiClient, through its singleton or, for
 * checkStatus, submitFeedback, findPassword and getImageUrl, through static methods. Most methods
 * forward their arguments unchanged. A few adapt them: getDefaultObject asks for object 50,
 * getObjectsByIds returns a URL signed for this device instead of fetching, getBatchObjects does
 * the fetching, getObjectInfo returns ApiClient's ExtraInfo, and fillTrackInfo merges a remote
 * track into one the caller holds. isOfflineMode is the switch that ApiClient's offline branches
 * read.
 */
package com.torvira.app.api;

import com.torvira.app.core.AppManager;
import com.torvira.app.model.BatchResult;
import com.torvira.app.model.CheckResult;
import com.torvira.app.model.ExtraInfo;
import com.torvira.app.model.FeedbackResult;
import com.torvira.app.model.ListResult;
import com.torvira.app.model.ObjectDetail;
import com.torvira.app.model.PositionItem;
import com.torvira.app.model.RegisterResult;
import com.torvira.app.model.TagResult;
import com.torvira.app.model.TrackItem;
import com.torvira.app.model.TrackList;
import com.torvira.app.model.UserResult;
import com.torvira.comm.BaseCommon;
import com.torvira.comm.bean.Track;

public class ApiProxy implements ApiService {
    /**
     * Returns a constant false, so the offline branches in ApiClient's getObjectsByIds, getTrack
     * and getExtraInfo never run, and those methods always make their request.
     */
    public static boolean isOfflineMode() {
        return false;
    }

    @Override
    public ObjectDetail getDefaultObject() {
        // Looks up the fixed object id 50 through ApiClient.getObjectInfo (A.C.0), not through the
        // A.C.4 call that getObject uses.
        return ApiClient.getInstance().getObjectInfo(50);
    }

    @Override
    public ObjectDetail getObject(int nId) {
        return ApiClient.getInstance().getObject(nId);
    }

    @Override
    public CheckResult checkStatus(String strDUID, int nCheckType, int nSubjectId, int nStartIndex, String strToken, String strPUID, String strTime1, String strTime2, String strVersion, String strIMSI, String strMobile) {
        return ApiClient.checkStatus(strDUID, nCheckType, nSubjectId, nStartIndex, strToken, strPUID, strTime1, strTime2, strVersion, strIMSI, strMobile);
    }

    @Override
    public TrackList getTrackList(boolean isfirst, int objId, int objType, String puid, int rows, int start, String outs) {
        return ApiClient.getInstance().getTrackList(isfirst, objId, objType, puid, rows, start, outs);
    }

    @Override
    public TagResult postTags(String strUserID, String strObjIds, int nTagType, String strTag) {
        return ApiClient.getInstance().postTags(strUserID, strObjIds, nTagType, strTag);
    }

    @Override
    public ListResult getRecords(String strPUID, int idType, int nLimit, int nStartIndex, String strOuts) {
        return ApiClient.getInstance().getRecords(strPUID, idType, nLimit, nStartIndex, strOuts);
    }

    @Override
    public UserResult login(String strPUID, String strPwd) {
        return ApiClient.getInstance().login(strPUID, strPwd);
    }

    @Override
    public RegisterResult register(String strPUID, String strEmail, String strPwd, String strMobile) {
        return ApiClient.getInstance().register(strPUID, strEmail, strPwd, strMobile);
    }

    @Override
    public String getObjectsByIds(String strObjIDs, int idType, String strOuts) {
        // Takes the phone's unique id from the app context and hands it, with the ids, to
        // ApiClient.getSignedUrl. That method signs an S.1.1 URL and sends nothing, so the
        // returned string is that URL, or empty if encoding failed.
        String deviceId = BaseCommon.INSTANCE.getPhoneUniqueId(AppManager.INSTANCE.getContext());
        return ApiClient.getInstance().getSignedUrl(deviceId, strObjIDs, idType, strOuts);
    }

    /**
     * Returns false for a null track, a track without an id, or a lookup that yields null, which
     * includes no reply and a parse error. Otherwise topic, artname and pic_url are copied only
     * when the fetched value is non-null, so existing values survive, while has_ring is always
     * overwritten. The result is true even if nothing else was copied.
     */
    @Override
    public boolean fillTrackInfo(Track trackInfo) {
        if (trackInfo != null) {
            String strID = trackInfo.getTrackid();
            if (strID != null) {
                Track detail = ApiClient.getInstance().getTrack(strID);
                if (detail != null) {
                    if (detail.getTopic() != null) {
                        trackInfo.setTopic(detail.getTopic());
                    }
                    if (detail.getArtname() != null) {
                        trackInfo.setArtname(detail.getArtname());
                    }
                    trackInfo.setHas_ring(detail.getHas_ring());
                    if (detail.getPic_url() != null) {
                        trackInfo.setPic_url(detail.getPic_url());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public TrackItem[] getTrackItems(String deviceId, String strObj, int nStartIndex) {
        return ApiClient.getInstance().getTrackItems(deviceId, strObj, nStartIndex);
    }

    @Override
    public PositionItem[] getPositions(int nObjId, String strUUID, int nPositionId) {
        return ApiClient.getInstance().getPositions(nObjId, strUUID, nPositionId);
    }

    @Override
    public TagResult postTagsAlt(String strUserID, String strObjIds, int nTagType, String strTag) {
        return ApiClient.getInstance().postTagsAlt(strUserID, strObjIds, nTagType, strTag);
    }

    @Override
    public FeedbackResult submitFeedback(String strPUID, String strEmail, String strContent, String strVersion) {
        return ApiClient.submitFeedback(strPUID, strEmail, strContent, strVersion);
    }

    @Override
    public BatchResult getBatchObjects(String objIDs, int objType, String outs) {
        // This is the call that actually fetches and parses objects, through ApiClient's A.S.3
        // request.
        return ApiClient.getInstance().getObjectsByIds(objIDs, objType, outs);
    }

    @Override
    public ExtraInfo getObjectInfo(int nId) {
        // Declared as getObjectInfo, but it is served by ApiClient.getExtraInfo (A.C.3), not by
        // ApiClient.getObjectInfo.
        return ApiClient.getInstance().getExtraInfo(nId);
    }

    @Override
    public UserResult findPassword(String strPUID, String strEmail) {
        return ApiClient.findPassword(strPUID, strEmail);
    }

    @Override
    public Track getLocalTrack(String deviceId, String strObj, int nStartIndex) {
        return ApiClient.getInstance().getLocalTrack(deviceId, strObj, nStartIndex);
    }

    @Override
    public PositionItem[] getPositionsV2(int nObjId, String strUUID, int nPositionId) {
        return ApiClient.getInstance().getPositionsV2(nObjId, strUUID, nPositionId);
    }

    @Override
    public String getImageUrl(int objId, String strUUID, int nIndex) {
        return ApiClient.getImageUrl(objId, strUUID, nIndex);
    }
}
