/*
 * Writes each PLU's m_iPrice to the scale at its m_iIndex inside one session, which the start and
 * PLU-mode controls open and the end control closes. It returns true only if both opening controls
 * succeed and every attempted write is accepted.
 */
package com.example.scaler;

import com.example.data.St_Plu;
import com.example.util.SystemProperties;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 更新批量价格
 */
class PriceUpdateTask implements Callable<Boolean>
{
	public final AclasScaler scaler;

	private final ArrayList pluList;

    public PriceUpdateTask(AclasScaler scaler, ArrayList pList)
    {
    	this.scaler = scaler;
        pluList = pList;
    }

    public Boolean call()
    {
        boolean result = false;
        if(scaler.sendControl(AclasScaler.CONTROL_START, null)
                && scaler.sendControl(AclasScaler.CONTROL_PLU_MODE, null))
        {
            byte plu_cmd[] = null;
            result = true;
            for(int k = 0, pluCount = pluList.size(); k < pluCount; k++)
            {
            	St_Plu plu = (St_Plu)pluList.get(k);
                plu_cmd = scaler.sendPluCommand((byte)119, (byte)-7, plu.m_iIndex, plu.m_iPrice);
                // Unlike the price query, a command that cannot be built only skips this PLU.
                if(plu_cmd == null)
                    continue;
                if(scaler.sendControl(3, plu_cmd)) // 写入
                {
                    scaler.log(SystemProperties.ALLATORIxDEMO("") + plu.m_iIndex + St_Plu.ALLATORIxDEMO("") + plu.m_iPrice);
                    continue;
                }
                // The first rejected write logs its list position and index, then stops the batch
                // and leaves later PLUs unsent.
                scaler.log(SystemProperties.ALLATORIxDEMO("") + k + St_Plu.ALLATORIxDEMO("") + plu.m_iIndex);
                result = false;
                break;
            }
            scaler.sendControl(AclasScaler.CONTROL_END, null);
        }
        return result;
    }


}
