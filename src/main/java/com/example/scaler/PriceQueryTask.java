/*
 * Reads the price of each PLU in a list from the scale into that PLU's m_iPrice. The reads run
 * inside a session that the start and PLU-mode controls open and the end control closes. The
 * result is false if opening fails or a read command cannot be built.
 */
package com.example.scaler;

import com.example.data.St_Plu;
import com.example.util.FutureThreadPool;
import com.example.util.SystemProperties;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 查询批量价格
 */
class PriceQueryTask implements Callable<Boolean>
{
	public final AclasScaler scaler;

    /**
     * Elements are cast to St_Plu and updated in place.
     */
    private final ArrayList pluList;
    public PriceQueryTask(AclasScaler scaler, ArrayList pList)
    {
    	this.scaler = scaler;
        pluList = pList;
    }

    public Boolean call()
    {
        boolean result = false;
        // 满足发送命令的条件
        if(scaler.sendControl(AclasScaler.CONTROL_START, null)
                && scaler.sendControl(AclasScaler.CONTROL_PLU_MODE, null))
        {
            byte plu_cmd[] = null;
            result = true;
            for(int k = 0, pluCount = pluList.size(); k < pluCount; k++)
            {
            	St_Plu plu = (St_Plu)pluList.get(k);
                plu_cmd = scaler.sendPluCommand((byte)85, (byte)-7, plu.m_iIndex, 0);
                // A null command stops the batch and returns false, but the end control below is
                // still sent.
                if(plu_cmd == null) // 放弃
                {
                    result = false;
                    break;
                }
                byte[] resp = scaler.sendFrame(4, plu_cmd);
                // A missing, wrong-length or checksum-failing reply leaves that price unchanged
                // and does not clear result.
                if((resp != null) && (resp.length == 13))
                {
                    final int checksumCalc = scaler.checksum(resp, 1, 9);
                    final int checksumSend = resp[10];
                    if(checksumSend == checksumCalc)
                    {
                        plu.m_iPrice = scaler.readInt(resp, 6, 4);
                        scaler.log(FutureThreadPool.ALLATORIxDEMO("") + plu.m_iIndex + SystemProperties.ALLATORIxDEMO("") + plu.m_iPrice);
                    }
                }
            }
            scaler.sendControl(AclasScaler.CONTROL_END, null);
        }
        return result;
    }

}
