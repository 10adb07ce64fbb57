package com.zendenor.mall.model.bdonline.mina.bean;

// 网络消息id 常量
public class TcpConstants {

    // 通用应答消息id
    public static final short ID_UNIVERSAL = 1;

    /**
     * Candidate image widths in pixels, from smallest to largest.
     */
    public static final int[] CameraImageSize = new int[]{320, 640, 800, 1024};

    // 上报
    // 0x8FE1 用户
    public static final short ID_USER = -28703;
    // 0x8FE2 车码
    public static final short ID_CAR = -28702;
    // 0x8FE3 心跳
    public static final short ID_HEART = -28701;
    // 0x0200 位置上报
    public static final short ID_LOCATION_REPORT = 512;
    // 0x8FEE 基站定位上传
    public static final short ID_LOCATION_REPORT_CellTrack = -28690;
    // 0x0201 上传定位
    public static final short ID_LOCATION_FIND_ANSWER = 513;
    // 0x8FE5 报警绑定应答
    public static final short ID_ALARM_BIND_Response = -28699;
    // 0x8FD3 检测定位器是否在线
    public static final short ID_CARISONLINE = -28717;
    // 0x0801 多媒体上传
    public static final short ID_MEDIA_RECEIVER = 2049;
    // 0x0F03 多媒体发送失败
    public static final short ID_MEDIAFAIL = 3843;
    // GB协议控制应答
    public static final short ID_ControlGB_Response = 0x0500;
    // 控制应答
    public static final short ID_CONTROL_Response = 0x0F01;
    // 0x0302 应答
    public static final short ID_ASK_RESPONSE = 770;
    // 0x0104 查询终端参数GB 应答
    public static final short ID_Find_Device_Param_ResponseGB = 260;
    // 查询终端参数应答
    public static final short ID_Find_Device_Param_Response = (short) 0x0F0A;
    // 查询车辆信息应答
    public static final short ID_CarTypeResponse = (short) 0x0F0E;
    // 手表控制回应
    public static final short ID_WATCH_CONTROL_RESPONSE = (short) 0x8FC1;
    // 手表控制回应
    public static final short ID_WATCH_CONTROL_ANSWER = (short) 0x0FC1;
    // 下发
    // 0x8F01 控制请求
    public static final short ID_CONTROL_Request = -28927;
    // 0x8300 文本下发
    public static final short ID_TEXT_REQUEST = -32000;
    // 0x8302 提问下发
    public static final short ID_ASK_REQUEST = -31998;
    // 0x8801 拍照 摄像头
    public static final short ID_CAMERA_REQUEST = -30719;
    // 0x8FE7 多媒体补传包
    public static final short ID_MEDIA_COMPENSATION_PACKAGE = -28697;
    // 0x8FE5 报警绑定请求
    public static final short ID_ALARM_BIND_Request = -28699;
    // 0x8400 电话
    public static final short ID_Device_Phone = -31744;
    // 0x8F0E 车辆类型请求
    public static final short ID_CarTypeRequest = -28914;
    // 0x8600 围栏下发
    public static final short ID_Fence_Circle = -31232;
    // 0x8602 围栏下发
    public static final short ID_Fence_Rect = -31230;
    // 0x8500 控制终端请求GB
    public static final short ID_ControlGB_Request = -31488;
    // 0x8201 位置查询
    public static final short ID_LOCATION_FIND = -32255;
    // 0x8202 临时跟踪
    public static short ID_Location_Temp_Trace = -32254;
    // 0x8FED 围栏报警
    public static final short ID_Alarm_Fence = -28691;
    // 0x8F0A 查询终端参数
    public static final short ID_Find_Device_Param_Request = -28918;
    // 0x8106 下发查询参数GB
    public static final short ID_Find_Device_Param_RequestGB = -32506;
    // 0x8104 查询全部参数GB
    public static final short ID_Find_Device_AllParam_RequestGB = -32508;
    // 0x8105 下发控制终端请求GB
    public static final short ID_Device_Control = -32507;
    // 0x8103 下发参数GB
    public static final short ID_Set_Device_Param = -32509;
    // 协议头标识
    public static final byte LOGO = 0x7e;
    // body 标识
    public static final byte[] REPEAT_BODY = {0x7d, 0x01};
    // logo 标识
    public static final byte[] REPEAT_LOGO = {0x7d, 0x02};

    /**
     * The id list mixes ids sent by the terminal with a few request ids. Entries are compared as
     * signed shorts, so ids of 0x8000 and above must stay in their negative form.
     */
    public static final short[] IDS = {ID_USER, ID_CAR, ID_LOCATION_REPORT,
            ID_LOCATION_REPORT_CellTrack, ID_LOCATION_FIND_ANSWER,
            ID_ALARM_BIND_Response, ID_CARISONLINE, ID_MEDIA_RECEIVER,
            ID_MEDIAFAIL, ID_UNIVERSAL, ID_CONTROL_Request, ID_ASK_RESPONSE,
            ID_ControlGB_Response, ID_CONTROL_Response, ID_Find_Device_Param_ResponseGB,
            ID_Alarm_Fence, ID_Find_Device_Param_Response, ID_CarTypeResponse, ID_WATCH_CONTROL_RESPONSE, ID_WATCH_CONTROL_ANSWER};
}
