/*
 * Turns each remote command into a signed request. A method writes its parameters as a JSON string
 * by hand, UrlSigner.buildUrl signs it into a URL under a command code such as U.1.1, Caller sends
 * it, and a parser matched to the command turns the reply into a model object. Encoding and JSON
 * errors are caught and printed, and the method then returns null, except getTrackList, which
 * returns an empty TrackList. getLocalTrack and getTrackItems read a stored track instead of the
 * server, and getSignedUrl and getSignedKey only build a URL.
 */
package com.torvira.app.api;

import android.util.Log;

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
import com.torvira.comm.Caller;
import com.torvira.comm.bean.Track;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Created by the first getInstance call and reused afterwards; the class keeps no other field.
     */
    private static ApiClient instance = null;

    private ApiClient() {
    }

    /**
     * The second check is made under the class lock, so two first callers cannot both construct an
     * instance. Once instance is set, later calls return without locking.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Sends A.U.1.2 with every value written as a quoted JSON string, numbers included, plus a
     * fixed CID of "50"; nStartIndex goes under the key num. For example, nCheckType 1 and
     * nStartIndex 0 give ..."checkType":"1","CID":"50","num":"0".... Returns null when Caller
     * yields null, when the reply cannot be parsed as JSON, or when encoding fails.
     */
    public static CheckResult checkStatus(String strDUID, int nCheckType, int nSubjectId, int nStartIndex, String strToken, String strPUID, String strTime1, String strTime2, String strVersion, String strIMSI, String strMobile) {
        CheckResult finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"DUID\":\"" + strDUID + "\",");
        sb.append("\"checkType\":\"" + nCheckType + "\",");
        sb.append("\"CID\":\"50\",");
        sb.append("\"num\":\"" + nStartIndex + "\",");
        sb.append("\"token\":\"" + strToken + "\",");
        sb.append("\"PUID\":\"" + strPUID + "\",");
        sb.append("\"time1\":\"" + strTime1 + "\",");
        sb.append("\"time2\":\"" + strTime2 + "\",");
        sb.append("\"ver\":\"" + strVersion + "\",");
        sb.append("\"IMSI\":\"" + strIMSI + "\",");
        sb.append("\"mobile\":\"" + strMobile + "\"");
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("A.U.1.2", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            // Caller receives the signed URL and, as its second argument, the command code joined
            // directly to the payload text, for example A.U.1.2{"DUID":...}. The other request
            // methods follow the same pattern.
            String result = Caller.doGet(strUrl, "A.U.1.2" + sb.toString(), null, false);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new CheckResultParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Builds an image URL directly, with no signature, timestamp or encoding. Subject 3, UUID u1
     * and index 2 give a path ending in /A.S.2/YOUR_APP_ID/3/u1/2.jpg, with strUUID inserted as
     * given.
     */
    public static String getImageUrl(int nSubjectId, String strUUID, int nIndex) {
        return "http://api.example:8808/appclient/A.S.2/YOUR_APP_ID/" + nSubjectId + "/" + strUUID + "/" + nIndex + ".jpg";
    }

    /**
     * Sends U.2.2. The content and email values go through JSONObject.quote, which supplies the
     * surrounding quotes and escapes quotes, backslashes and control characters in free text. PUID
     * and ver are placed between literal quotes exactly as given.
     */
    public static FeedbackResult submitFeedback(String strPUID, String strEmail, String strContent, String strVersion) {
        FeedbackResult finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"PUID\":\"" + strPUID + "\",");
        sb.append("\"content\":" + JSONObject.quote(strContent) + ",");
        sb.append("\"email\":" + JSONObject.quote(strEmail) + ",");
        sb.append("\"ver\":\"" + strVersion + "\"");
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("U.2.2", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = Caller.doGet(strUrl, "U.2.2" + sb.toString(), null, false);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new FeedbackParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Sends U.1.3 with the account name under PU and the email, both escaped by JSONObject.quote.
     * The reply is read by UserParser, the same parser that login uses.
     */
    public static UserResult findPassword(String strPU, String strEmail) {
        UserResult finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"PU\":" + JSONObject.quote(strPU) + ",");
        sb.append("\"email\":" + JSONObject.quote(strEmail));
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("U.1.3", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = Caller.doGet(strUrl, "U.1.3" + sb.toString(), null, false);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new UserParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Fetches one object's detail with A.C.4, sending the id as a quoted string. It passes true as
     * Caller's last argument, where getTrackList instead forwards its isfirst flag.
     */
    public ObjectDetail getObject(int nId) {
        ObjectDetail finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"objID\":\"" + nId + "\"");
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("A.C.4", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = Caller.doGet(strUrl, "A.C.4" + sb.toString(), null, true);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new ObjectDetailParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Requests tracks with A.1.1. objType, rows and start are bare JSON numbers, while objID is
     * quoted. finalResult starts as an empty TrackList, so a null reply or any caught error gives
     * the caller an empty list rather than null. isfirst is passed to Caller as its last argument.
     */
    public TrackList getTrackList(boolean isfirst, int objId, int objType, String puid, int rows, int start, String outs) {
        StringBuilder sbPayload = new StringBuilder();
        sbPayload.append("{");
        sbPayload.append("\"objID\":\"" + objId + "\",");
        sbPayload.append("\"objType\":" + objType + ",");
        sbPayload.append("\"PUID\":\"" + puid + "\",");
        sbPayload.append("\"rows\":" + rows + ",");
        sbPayload.append("\"start\":" + start + ",");
        sbPayload.append("\"outs\":\"" + outs + "\"");
        sbPayload.append("}");
        TrackList finalResult = new TrackList();
        try {
            String strUrl = UrlSigner.buildUrl("A.1.1", "YOUR_APP_ID", "YOUR_APP_KEY", sbPayload.toString(), "JSON");
            String result = Caller.doGet(strUrl, "A.1.1" + sbPayload.toString(), null, isfirst);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new TrackListParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Fetches several objects in one A.S.3 request. strObjIDs is placed inside quotes as given,
     * and objType is sent as a quoted string, unlike getRecords. In offline mode, result stays the
     * empty string, which the JSONObject constructor rejects with a JSONException, so the method
     * returns null; a null from Caller also yields null.
     */
    public BatchResult getObjectsByIds(String strObjIDs, int idType, String strOuts) {
        BatchResult finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"objIDs\":\"" + strObjIDs + "\",");
        sb.append("\"objType\":\"" + idType + "\",");
        sb.append("\"outs\":\"" + strOuts + "\"");
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("A.S.3", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = "";
            if (ApiProxy.isOfflineMode()) {
                result = "";
            } else {
                result = Caller.doGet(strUrl, "A.S.3" + sb.toString(), null, true);
            }
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new BatchResultParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Sends A.0.7 with PUID, objType as a bare number, nLimit under rows and nStartIndex under
     * start. BatchResult is not involved here: ListResultParser reads the reply, and the method
     * returns null on a null reply or a caught error.
     */
    public ListResult getRecords(String strPUID, int idType, int nLimit, int nStartIndex, String strOuts) {
        ListResult finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"PUID\":\"" + strPUID + "\",");
        sb.append("\"objType\":" + idType + ",");
        sb.append("\"rows\":" + nLimit + ",");
        sb.append("\"start\":" + nStartIndex + ",");
        sb.append("\"outs\":\"" + strOuts + "\"");
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("A.0.7", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = Caller.doGet(strUrl, "A.0.7" + sb.toString(), null, false);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new ListResultParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Sends U.1.1 with the name under PU and the password, each escaped by JSONObject.quote.
     * UserParser reads the reply, and the method returns null on failure.
     */
    public UserResult login(String strPUID, String strPwd) {
        UserResult finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"PU\":" + JSONObject.quote(strPUID) + ",");
        sb.append("\"password\":" + JSONObject.quote(strPwd));
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("U.1.1", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = Caller.doGet(strUrl, "U.1.1" + sb.toString(), null, false);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new UserParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Sends U.1.2 with all four fields escaped by JSONObject.quote. A JSONException here is logged
     * at info level under an empty tag instead of printing a stack trace. The result is null in
     * either error case.
     */
    public RegisterResult register(String strPUID, String strEmail, String strPwd, String strMobile) {
        RegisterResult finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"PU\":" + JSONObject.quote(strPUID) + ",");
        sb.append("\"email\":" + JSONObject.quote(strEmail) + ",");
        sb.append("\"password\":" + JSONObject.quote(strPwd) + ",");
        sb.append("\"mobile\":" + JSONObject.quote(strMobile));
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("U.1.2", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = Caller.doGet(strUrl, "U.1.2" + sb.toString(), null, false);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new RegisterParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            Log.i("", e.getMessage());
        }
        return finalResult;
    }

    /**
     * Fetches one track by id with A.C.5, placing id between quotes as given. In offline mode no
     * request is made: the empty result makes the JSONObject constructor throw, so the call
     * returns null.
     */
    public Track getTrack(String id) {
        Track finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"objID\":\"" + id + "\"");
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("A.C.5", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = "";
            if (ApiProxy.isOfflineMode()) {
                result = "";
            } else {
                result = Caller.doGet(strUrl, "A.C.5" + sb.toString(), null, true);
            }
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new TrackParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Reads the stored JSON text for deviceId and strObj through AppManager, using the app context
     * instead of the network, and parses it with LocalTrackParser. Returns null when nothing is
     * stored or when the text is not a JSON object. Only JSONException can arise, since no URL is
     * built.
     */
    public Track getLocalTrack(String deviceId, String strObj, int nStartIndex) {
        Track trackInfo = null;
        try {
            String result = AppManager.INSTANCE.readLocalTrack(AppManager.INSTANCE.getContext(), deviceId, strObj);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                trackInfo = new LocalTrackParser().parse(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return trackInfo;
    }

    /**
     * Only builds the signed S.1.1 URL; nothing is sent. strObjId is written without quotes, so it
     * must already be JSON value text: DUID abc and strObjId 12 give {"DUID":"abc","objID":12}.
     * Returns the empty string if encoding fails.
     */
    public String getSignedUrl(String strDUID, String strObjId, int nStartIndex, String strOuts) {
        String strUrl = "";
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"DUID\":\"" + strDUID + "\",");
        sb.append("\"objID\":" + strObjId);
        sb.append("}");
        try {
            strUrl = UrlSigner.buildUrl("S.1.1", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strUrl;
    }

    /**
     * Same request shape as getObject, but under command A.C.0. ObjectDetailParser reads the
     * reply, and the method returns null on failure.
     */
    public ObjectDetail getObjectInfo(int nId) {
        ObjectDetail finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"objID\":\"" + nId + "\"");
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("A.C.0", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = Caller.doGet(strUrl, "A.C.0" + sb.toString(), null, true);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new ObjectDetailParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Builds, without sending, a signed S.0.1 URL. The payload adds objType as a bare number after
     * the unquoted objID, for example {"DUID":"abc","objID":12,"objType":3}. Returns the empty
     * string on an encoding failure.
     */
    public String getSignedKey(String strDUID, String strObjId, int nObjType, String strOuts) {
        String strUrl = "";
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"DUID\":\"" + strDUID + "\",");
        sb.append("\"objID\":" + strObjId + ",");
        sb.append("\"objType\":" + nObjType);
        sb.append("}");
        try {
            strUrl = UrlSigner.buildUrl("S.0.1", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strUrl;
    }

    /**
     * Reads the same stored text as getLocalTrack, but parses it with TrackItemParser into an
     * array. Returns null when nothing is stored or when the text is not JSON.
     */
    public TrackItem[] getTrackItems(String deviceId, String strObj, int nStartIndex) {
        TrackItem[] tracks = null;
        try {
            String result = AppManager.INSTANCE.readLocalTrack(AppManager.INSTANCE.getContext(), deviceId, strObj);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                tracks = new TrackItemParser().parse(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tracks;
    }

    /**
     * Sends A.C.6 with objID and position as bare numbers and UUID quoted. PositionParser builds
     * the array, which is null on a null reply or a caught error.
     */
    public PositionItem[] getPositions(int nObjId, String strUUID, int nPositionId) {
        StringBuilder sbPayload = new StringBuilder();
        sbPayload.append("{");
        sbPayload.append("\"objID\":" + nObjId + ",");
        sbPayload.append("\"UUID\":\"" + strUUID + "\",");
        sbPayload.append("\"position\":" + nPositionId);
        sbPayload.append("}");
        PositionItem[] finalResult = null;
        try {
            String strUrl = UrlSigner.buildUrl("A.C.6", "YOUR_APP_ID", "YOUR_APP_KEY", sbPayload.toString(), "JSON");
            String result = Caller.doGet(strUrl, "A.C.6" + sbPayload.toString(), null, true);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new PositionParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Sent with Caller.doPost instead of doGet. The signed URL comes first, then null, then the
     * command code joined to the payload. tags is escaped by JSONObject.quote, PUID and objIDs are
     * quoted as given, and objType is a bare number.
     */
    public TagResult postTags(String strUserID, String strObjIds, int nTagType, String strTag) {
        TagResult finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"PUID\":\"" + strUserID + "\",");
        sb.append("\"objIDs\":\"" + strObjIds + "\",");
        sb.append("\"objType\":" + nTagType + ",");
        sb.append("\"tags\":" + JSONObject.quote(strTag));
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("L.0.1", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = Caller.doPost(strUrl, null, "L.0.1" + sb.toString(), null, false);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new TagResultParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Fetches A.C.3 extra information for one object. In offline mode, ids 1 to 12 and any other
     * id all leave result as the empty string, which the JSONObject constructor rejects, so the
     * method returns null. ApiProxy.isOfflineMode returns false, so the request branch is the one
     * taken.
     */
    public ExtraInfo getExtraInfo(int nId) {
        ExtraInfo finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"objID\":\"" + nId + "\"");
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("A.C.3", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = "";
            if (ApiProxy.isOfflineMode()) {
                // The twelve ids fall into three groups of four, by remainder when divided by
                // three. Every group assigns the same empty string.
                switch (nId) {
                    case 1:
                    case 4:
                    case 7:
                    case 10: {
                        result = "";
                        break;
                    }
                    case 2:
                    case 5:
                    case 8:
                    case 11: {
                        result = "";
                        break;
                    }
                    case 3:
                    case 6:
                    case 9:
                    case 12: {
                        result = "";
                        break;
                    }
                }
            } else {
                result = Caller.doGet(strUrl, "A.C.3" + sb.toString(), null, true);
            }
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new ExtraInfoParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Same payload and parser as getPositions, but under A.C.6.1 and with false as Caller's last
     * argument.
     */
    public PositionItem[] getPositionsV2(int nObjId, String strUUID, int nPositionId) {
        StringBuilder sbPayload = new StringBuilder();
        sbPayload.append("{");
        sbPayload.append("\"objID\":" + nObjId + ",");
        sbPayload.append("\"UUID\":\"" + strUUID + "\",");
        sbPayload.append("\"position\":" + nPositionId);
        sbPayload.append("}");
        PositionItem[] finalResult = null;
        try {
            String strUrl = UrlSigner.buildUrl("A.C.6.1", "YOUR_APP_ID", "YOUR_APP_KEY", sbPayload.toString(), "JSON");
            String result = Caller.doGet(strUrl, "A.C.6.1" + sbPayload.toString(), null, false);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new PositionParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Identical to postTags except that it signs and posts under command L.0.2.
     */
    public TagResult postTagsAlt(String strUserID, String strObjIds, int nTagType, String strTag) {
        TagResult finalResult = null;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"PUID\":\"" + strUserID + "\",");
        sb.append("\"objIDs\":\"" + strObjIds + "\",");
        sb.append("\"objType\":" + nTagType + ",");
        sb.append("\"tags\":" + JSONObject.quote(strTag));
        sb.append("}");
        try {
            String strUrl = UrlSigner.buildUrl("L.0.2", "YOUR_APP_ID", "YOUR_APP_KEY", sb.toString(), "JSON");
            String result = Caller.doPost(strUrl, null, "L.0.2" + sb.toString(), null, false);
            if (result != null) {
                JSONObject json = new JSONObject(result);
                finalResult = new TagResultParser().parse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalResult;
    }
}
