/*
 * Drives a scale over a shared serial port at 9600 baud. It sends fixed and checksummed text
 * commands, reads replies on a background thread, and parses each reply into either an
 * AllWeightData or a WeightData for a callback. getInstance creates the single instance,
 * initNLXSerial stores the callback and opens the port, which starts ReadThread, and release tears
 * it all down. The reader forwards each accepted chunk through handler, so parsing and the
 * callback run on the Looper thread that created the instance. The port and both streams are
 * static and shared.
 */
package com.mitator.scale.weight_printer.library.devices.scale.tps655p.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.mitator.scale.weight_printer.library.devices.scale.tps655p.bean.AllWeightData;
import com.mitator.scale.weight_printer.library.devices.scale.tps655p.bean.WeightData;
import com.zenridex.tps550.api.DeviceAlreadyOpenException;
import com.zenridex.tps550.api.serial.Serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Arrays;

public class TPS683ScaleSerialUtil {
    public static TPS683ScaleSerialUtil instance;
    public String portName;
    public int baudRate;
    public static Serial serialPort;
    public static OutputStream outputStream;
    public static InputStream inputStream;
    public ReadThread readThread = null;
    public RecvDataCallback recvCallback;

    /**
     * Fixed command frames sent unchanged through sendCommand; unlike the SET and TAS commands
     * built below, they get no checksum byte.
     */
    public byte[] cmd_trace = "<TAR@>".getBytes();
    public byte[] cmd_zero = "<ZER@>".getBytes();


    public TPS683ScaleSerialUtil(String portName, int baud_rate) {
        this.portName = portName;
        this.baudRate = baud_rate;
    }

    /**
     * The port name matters only on the first call; later calls return the existing instance. The
     * baud rate is always 9600.
     */
    public synchronized static TPS683ScaleSerialUtil getInstance(String portName) {

        if (instance == null) {
            instance = new TPS683ScaleSerialUtil(portName,9600);
        }

        return instance;
    }


    /**
     * Returns true only when this call opened the port; an already open port gives false. The
     * streams are set before ReadThread is built so the thread captures the live input stream.
     */
    public final boolean openSerial(String name, int baud_rate) {
        boolean isOk = false;
        try {
            if (serialPort == null) {
                serialPort = new Serial(name, baud_rate, 0);
                if (outputStream == null) {
                    outputStream = serialPort.getOutputStream();
                }
                if (inputStream == null) {
                    inputStream = serialPort.getInputStream();
                }
                if (readThread == null) {
                    readThread = new ReadThread();
                    readThread.start();
                }
                isOk = true;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DeviceAlreadyOpenException e) {
            e.printStackTrace();
        }
        return (isOk);
    }

    /**
     * Returns false without opening anything unless getInstance ran first. The callback is stored
     * before opening.
     */
    public boolean initNLXSerial(RecvDataCallback callback) {
        boolean status = false;
        if (instance != null) {
            recvCallback = callback;
            status = instance.openSerial(this.portName, this.baudRate);
        }
        return status;
    }

    /**
     * Interrupts the reader before closing the input stream and then the port. SystemClock.sleep
     * keeps the interrupt flag, so the loop stops after its current 100 ms poll.
     */
    public void release() {
        if (instance != null) {

            try {
                if (instance.readThread != null) {
                    instance.readThread.interrupt();
                    instance.readThread = null;
                }
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
            } catch (IOException e) {
            }

            if (serialPort != null) {
                serialPort.close();
                serialPort = null;
            }
            outputStream = null;
        }
    }

    /**
     * Writes and flushes the command, then sleeps 100 ms even with no open port, which spaces
     * successive commands; errors are printed and swallowed.
     */
    public void sendCommand(byte[] command) {
        try {
            Log.i("TPS683ScaleSerialUtil", "sendCommand=" + DataProcessUtil.bytesToHexString(command));
            if (outputStream != null) {
                outputStream.write(command);
                outputStream.flush();
            }
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static InputStream getInputStream() {
        return inputStream;
    }
    /**
     * Ignores its argument and only nulls the shared input stream.
     */
    public static InputStream clearInputStream(InputStream writer) {
        inputStream = null;
        return null;
    }

    public interface RecvDataCallback {
        void onRecvData(WeightData weightData, AllWeightData allWeightData);
    }

    public class ReadThread extends Thread {

        public StringBuilder buffer = new StringBuilder("");
        /**
         * The stream current at construction; the finally block closes the shared stream only
         * while it is still this one.
         */
        private final InputStream ownStream = inputStream;

        private ReadThread() {
        }

        @Override
        public void run() {
            super.run();
            try {
                while (!isInterrupted()) {
                    InputStream in = inputStream;
                    if ((in != null) && (in.available() > 0)) {
                        byte[] readData = new byte[64];
                        int size = in.read(readData);
                        byte[] buf = Arrays.copyOfRange(readData, 0, size);
                        buffer.append(DataProcessUtil.bytesToHexString(buf));
                        Log.i("TPS683ScaleSerialUtil", DataProcessUtil.bytesToHexString(buf));
                        String recvStr = buffer.toString().replace(" ", "");
                        // The buffer is cleared on both branches, so each read of up to 64 bytes
                        // is judged alone. It is forwarded when its hex text, spaces removed,
                        // starts with 0A0D or 3C, and it is dropped otherwise.
                        if(recvStr.toString().startsWith("0A0D") || recvStr.toString().startsWith("3C")){
                            handler.sendMessage(addDataHead(DataProcessUtil.hexStringToByte(buffer.toString())));
                            buffer.setLength(0);
                        }else{
                            buffer.setLength(0);
                        }
                    }
                    SystemClock.sleep(100);
                }
            } catch (IOException e) {
                return;
            } finally {
                if (inputStream != null && inputStream == ownStream) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                    }
                    clearInputStream(inputStream);
                }
            }
        }
    }

    /**
     * Bound to the Looper of the thread that built the instance, so replies from the reader are
     * parsed and reported there.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    byte[] recvData = (byte[]) msg.obj;
                    // Nothing is parsed without a callback. Replies containing FFFFF, ERR1 or ERR0
                    // are only logged at error level and never reach the callback; the checks run
                    // in that order, so FFFFF wins over either ERR text.
                    if(recvCallback!=null){
                        String recvBuff = new String(recvData);
                        Log.i("jdoe", "recvStr="+recvBuff);
                        if(recvBuff.contains("FFFFF")){
                            Log.e(TPS683ScaleSerialUtil.class.getSimpleName(), "超重或负数");
                        }else if(recvBuff.contains("ERR1")){
                            Log.e(TPS683ScaleSerialUtil.class.getSimpleName(), "操作失败");
                        }else if(recvBuff.contains("ERR0")){
                            Log.e(TPS683ScaleSerialUtil.class.getSimpleName(), "操作成功");
                        }else{
                            // Replies shorter than seven characters are dropped. Below, a frame
                            // too short for the fixed offsets or a non-numeric field throws, and
                            // the empty catch then drops that frame.
                            if(recvBuff.length()<7){
                                return;
                            }
                            try{
                                if(recvBuff.contains("<WEI")) {
                                    DecimalFormat df = new DecimalFormat("0.000");
                                    AllWeightData weightData = new AllWeightData();
                                    // Parsing starts at the last <WEI in the reply, so when one
                                    // chunk holds several frames only the newest is used. Within
                                    // it, offsets 4 to 10 hold the weight, 12 to 18 the
                                    // traceweight, and 20 to 24 one flag character each.
                                    String weightFrame = recvBuff.substring(recvBuff.lastIndexOf("<WEI"));
                                    String weight = weightFrame.substring(4, 11);
                                    // A zero reading becomes '0.0' rather than the formatter's
                                    // '0.000'. Otherwise '0012345' is stripped to '12345', and
                                    // 12345 / 1000 formats as '12.345'.
                                    if (Double.valueOf(weight) == 0) {
                                        weightData.weight = "0.0";
                                    } else {
                                        //去掉前面的0
                                        while (!TextUtils.isEmpty(weight) && weight.startsWith("0")) {
                                            weight = weight.substring(1, weight.length());
                                        }
                                        weight = df.format(Double.valueOf(weight) / 1000);
                                        weightData.weight = weight;
                                    }
                                    weightData.unint = "kg";
                                    // The same conversion for the second seven-digit field; index
                                    // 11 between the two fields is skipped.
                                    String traceWeight = weightFrame.substring(12, 19);
                                    if (Double.valueOf(traceWeight) == 0) {
                                        weightData.traceweight = "0.0";
                                    } else {
                                        //去掉前面的0
                                        while (!TextUtils.isEmpty(traceWeight) && traceWeight.startsWith("0")) {
                                            traceWeight = traceWeight.substring(1, traceWeight.length());
                                        }
                                        traceWeight = df.format(Double.valueOf(traceWeight) / 1000);
                                        weightData.traceweight = traceWeight;
                                    }

                                    // Each flag is copied as a one-character string and is not
                                    // interpreted.
                                    weightData.weight_Is_Positive = weightFrame.substring(20, 21);
                                    weightData.stable_flag = weightFrame.substring(21, 22);
                                    weightData.zero_flag = weightFrame.substring(22, 23);
                                    weightData.trace_flag = weightFrame.substring(23, 24);
                                    weightData.over_flag = weightFrame.substring(24, 25);
                                    // WEI frames report through the second callback argument with
                                    // the first one null; the other replies do the reverse.
                                    recvCallback.onRecvData(null, weightData);
                                }else {
                                    WeightData weightData = new WeightData();
                                    // For a seven-character reply the status is always S. For 'AB
                                    // 1250', num1 ' 1' becomes '1' and num2 is '250', which gives
                                    // a weight of 1.25.
                                    if(recvBuff.length() == 7){
                                        weightData.status = "S";
                                        String num1 = recvBuff.substring(recvBuff.length()-5, recvBuff.length()-3);
                                        String num2 = recvBuff.substring(recvBuff.length()-3, recvBuff.length());
                                        String weight = num1.replace(" ", "") + "." + num2;
                                        weightData.weight = Float.valueOf(weight);
                                    }else{
                                        String temp = recvBuff.substring(recvBuff.length()-3, recvBuff.length());
                                        // If the third-last character is a space, then for 'W
                                        // 12345 01' the flag is 1, so the status is S, num1 is
                                        // '12' and num2 is '345', giving 12.345. Otherwise the
                                        // fields end one place nearer the end, so 'W 12345 1'
                                        // gives the same result.
                                        if(temp.startsWith(" ")){
                                            String flag = recvBuff.substring(recvBuff.length()-1, recvBuff.length());
                                            weightData.status = Integer.valueOf(flag)==0?"U":"S";
                                            String num1 = recvBuff.substring(recvBuff.length()-8, recvBuff.length()-6);
                                            String num2 = recvBuff.substring(recvBuff.length()-6, recvBuff.length()-3);
                                            String weight = num1.replace(" ", "") + "." + num2;
                                            weightData.weight = Float.valueOf(weight);
                                        }else{
                                            String flag = recvBuff.substring(recvBuff.length()-1, recvBuff.length());
                                            weightData.status = Integer.valueOf(flag)==0?"U":"S";
                                            String num1 = recvBuff.substring(recvBuff.length()-7, recvBuff.length()-5);
                                            String num2 = recvBuff.substring(recvBuff.length()-5, recvBuff.length()-2);
                                            String weight = num1.replace(" ", "") + "." + num2;
                                            weightData.weight = Float.valueOf(weight);
                                        }
                                    }
                                    // The unit is always reported as kg; nothing in the reply is
                                    // read for it.
                                    weightData.unint = "kg";
                                    recvCallback.onRecvData(weightData, null);
                                }
                        }catch (Exception e){
                            }
                        }
                    }
                default:

            }
        }

        ;
    };

    /**
     * 将收到的数据封装成消息
     *
     * @param arg 收到的数据
     */
    private Message addDataHead(byte[] arg) {
        Message message = new Message();
        message.what = 0;
        message.obj = arg;
        return message;
    }


    /**设置量程
     * <SETxxxxabXX@>
     * */
    public void setRangeDivision(int F, int a, int b){

        // Builds '<SET', then F zero-padded to four digits, then a, b and 'XX@>', sums bytes 1 to
        // 11 and writes the low 8 bits over byte 12. With F = 30, a = 1 and b = 2 the text is
        // '<SET003012XX@>', bytes 1 to 11 sum to 706, and byte 12, the '@', becomes 706 & 0xFF =
        // 0xC2. The fixed indices assume that F has at most four digits and that a and b have one
        // digit each.
        String key = F + "";
        String head = "<SET";
        int checkNum = 0;
        while (key.length() < 4) {
            key = "0" + key;
        }
        key = key + a + b + "XX@>";
        key = head + key;

        byte[] byteCommand = key.getBytes();

        for (int i = 0; i < byteCommand.length; i++) {
            if(i >= 1 && i <= 11) {
                checkNum += byteCommand[i] & 0xFF; //计算校验和
            }
        }
        byteCommand[12] = (byte)checkNum;
        sendCommand(byteCommand);
    }


    /** *设置去皮    <TASxxxxxxx@>*/
    public void setTracWeight(int tracWeight) {
        // Pads the value to seven digits and builds '<TAS' + digits + '@>'. Bytes 1 to 10 are
        // summed and the low 8 bits replace byte 11, the '@'. For 500 the text is '<TAS0000500@>',
        // the sum is 573, and byte 11 becomes 573 & 0xFF = 0x3D. A value longer than seven
        // characters shifts the layout that these fixed indices assume.
        String tas = tracWeight+"";
        while (tas.length() < 7) {
            tas = "0" + tas;  //不足7位，前面补0
        }
        String head = "<TAS";
        int checkNum = 0;
        String key = head + tas + "@>";
        byte[] byteCommand = key.getBytes();
        for (int i=0; i< byteCommand.length; i++) {
            if(i >= 1 && i <= 10) {
                checkNum += byteCommand[i] & 0xFF; //计算校验和
            }
        }

        byteCommand[11] = (byte)checkNum;
        // key is the text before the checksum byte is written in, so the log shows '@' where the
        // checksum is actually sent.
        Log.i("jdoe", "cmd="+key);

        sendCommand(byteCommand);
    }
}
