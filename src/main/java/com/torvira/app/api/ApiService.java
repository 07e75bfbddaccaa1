/*
 * Names the calls the app makes on the content server: objects and their info, frame positions and
 * image addresses, track pages, batches and records, tags, accounts, feedback, status checks and
 * tracks saved on the phone. The tests get null for an unknown object.
 */
package com.torvira.app.api;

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
import com.torvira.comm.bean.Track;

/** The content server's calls, as the app makes them. */
public interface ApiService {
    ObjectDetail getDefaultObject();

    ObjectDetail getObject(int nId);

    CheckResult checkStatus(String strDUID, int nCheckType, int nSubjectId, int nStartIndex, String strToken, String strPUID, String strTime1, String strTime2, String strVersion, String strIMSI, String strMobile);

    /**
     * In the tests rows is the page size and start the offset: rows 2, start 2 over five tracks
     * gives the third and fourth, with only the fields outs lists.
     */
    TrackList getTrackList(boolean isfirst, int objId, int objType, String puid, int rows, int start, String outs);

    TagResult postTags(String strUserID, String strObjIds, int nTagType, String strTag);

    ListResult getRecords(String strPUID, int idType, int nLimit, int nStartIndex, String strOuts);

    UserResult login(String strPUID, String strPwd);

    RegisterResult register(String strPUID, String strEmail, String strPwd, String strMobile);

    /**
     * Returns a signed request address rather than a reply; the tests find the phone's Android ID
     * in it.
     */
    String getObjectsByIds(String strObjIDs, int idType, String strOuts);

    /**
     * Fills the track's remaining fields by its trackid; false for a trackid the server does not
     * know.
     */
    boolean fillTrackInfo(Track trackInfo);

    TrackItem[] getTrackItems(String deviceId, String strObj, int nStartIndex);

    PositionItem[] getPositions(int nObjId, String strUUID, int nPositionId);

    /**
     * In the tests this takes the tag off the listed objects, so they leave the records.
     */
    TagResult postTagsAlt(String strUserID, String strObjIds, int nTagType, String strTag);

    FeedbackResult submitFeedback(String strPUID, String strEmail, String strContent, String strVersion);

    BatchResult getBatchObjects(String objIDs, int objType, String outs);

    ExtraInfo getObjectInfo(int nId);

    UserResult findPassword(String strPUID, String strEmail);

    Track getLocalTrack(String deviceId, String strObj, int nStartIndex);

    PositionItem[] getPositionsV2(int nObjId, String strUUID, int nPositionId);

    /**
     * Gives the same address as the url of the PositionItem at that position.
     */
    String getImageUrl(int objId, String strUUID, int nIndex);
}
