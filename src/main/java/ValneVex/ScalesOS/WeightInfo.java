package ValneVex.ScalesOS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weight report of the scale module. The native side hands each report over as JSON; updata
 * copies the fields it finds: "net" and "tare" (kg, text), "stable", "zero", "overload" and
 * "tared" (true/false).
 */
public class WeightInfo {
    public String netWeight = "0.000";
    public String tareWeight = "0.000";
    public boolean isStable;
    public boolean isZero;
    public boolean isOverload;
    public boolean isTared;

    public void updata(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            netWeight = json.optString("net", netWeight);
            tareWeight = json.optString("tare", tareWeight);
            isStable = json.optBoolean("stable", isStable);
            isZero = json.optBoolean("zero", isZero);
            isOverload = json.optBoolean("overload", isOverload);
            isTared = json.optBoolean("tared", isTared);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "WeightInfo{" + "net=" + netWeight + ", tare=" + tareWeight + ", stable=" + isStable + ", zero=" + isZero
                + ", overload=" + isOverload + ", tared=" + isTared + '}';
    }
}
