// Plain stand-in for the Aliyun RTC SDK's AliStatusInfo (the RTC service is not available here); the app
// only names it as a callback parameter type.
package org.webrtc.alirtcInterface;

public class AliStatusInfo {
}
