package app.dns;

public class SystemControl {

    // Doze 模式状态
    public boolean isDozeIdleMode;
    // App闲置状态
    public boolean isAppIdleMode;
    // 是否为白名单用户
    public boolean isAllowList;
    // 省电模式状态
    public int isPowerSaverMode;
    // 是否为上网开关状态
    public int isDataSaverMode;
    // 系统控制状态时间戳
    public long sysControlTimeStamp;
    // 软件系统控制状态码
    public int sysControlMode = 0;
    // 软件策略控制状态码
    public int controlPolicyMode = 0 ;

    /**
     * 根据白名单、Doze 和 App 闲置状态计算系统控制状态码：
     * 1. allowList = true 且 dozeModeIdle = true 且 appModeIdle = true
     * 2. allowList = true 且 dozeModeIdle = true 且 appModeIdle = false
     * 3. allowList = true 且 dozeModeIdle = false 且 appModeIdle = true
     * 4. allowList = true 且 dozeModeIdle = false 且 appModeIdle = false
     *
     * 5. allowList = false 且 dozeModeIdle = true 且 appModeIdle = true
     * 6. allowList = false 且 dozeModeIdle = true 且 appModeIdle = false
     * 7. allowList = false 且 dozeModeIdle = false 且 appModeIdle = true
     * 8. allowList = false 且 dozeModeIdle = false 且 appModeIdle = false
     * @return 系统控制状态码
     */
    public int computeControlMode() {
        if (isAllowList) {
            if (isDozeIdleMode && isAppIdleMode) {
                sysControlMode = 1;
            }
            if (isDozeIdleMode && !isAppIdleMode) {
                sysControlMode = 2;
            }
            if (!isDozeIdleMode && isAppIdleMode) {
                sysControlMode = 3;
            }
            if (!isDozeIdleMode && !isAppIdleMode) {
                sysControlMode = 4;
            }
        } else {
            if (isDozeIdleMode && isAppIdleMode) {
                sysControlMode = 5;
            }
            if (isDozeIdleMode && !isAppIdleMode) {
                sysControlMode = 6;
            }
            if (!isDozeIdleMode && isAppIdleMode) {
                sysControlMode = 7;
            }
            if (!isDozeIdleMode && !isAppIdleMode) {
                sysControlMode = 8;
            }
        }
        return sysControlMode;
    }

    // 根据省电模式和上网开关状态计算策略控制状态码
    public int computePolicyMode() {
        // Power saver values 1, 4 and 5 with data saver 1 to 3 map to 1 to 9 in order. Data saver
        // 0 gives 10, 11 and 12. Power saver 0 gives 13 to 16. For example, power saver 4 with
        // data saver 3 gives 6.
        if (isPowerSaverMode == 1) {
            if (isDataSaverMode == 1) {
                controlPolicyMode = 1;
            } else if (isDataSaverMode == 2) {
                controlPolicyMode = 2;
            } else if (isDataSaverMode == 3) {
                controlPolicyMode = 3;
            } else if (isDataSaverMode == 0) {
                controlPolicyMode = 10;
            }
        } else if (isPowerSaverMode == 4) {
            if (isDataSaverMode == 1) {
                controlPolicyMode = 4;
            } else if (isDataSaverMode == 2) {
                controlPolicyMode = 5;
            } else if (isDataSaverMode == 3) {
                controlPolicyMode = 6;
            } else if (isDataSaverMode == 0) {
                controlPolicyMode = 11;
            }
        } else if (isPowerSaverMode == 5) {
            if (isDataSaverMode == 1) {
                controlPolicyMode =  7;
            } else if (isDataSaverMode == 2) {
                controlPolicyMode = 8;
            } else if (isDataSaverMode == 3) {
                controlPolicyMode = 9;
            } else if (isDataSaverMode == 0) {
                controlPolicyMode = 12;
            }
        } else if (isPowerSaverMode == 0) {
            if (isDataSaverMode == 1) {
                controlPolicyMode = 13;
            } else if (isDataSaverMode == 2) {
                controlPolicyMode = 14;
            } else if (isDataSaverMode == 3) {
                controlPolicyMode = 15;
            } else if (isDataSaverMode == 0) {
                controlPolicyMode = 16;
            }
        }
        return controlPolicyMode;
    }


    @Override
    public String toString() {
        // hwControlMode and isFreeze are printed as the constants 0 and false.
        return "SystemControlImpl{" +
                "isDozeIdleMode=" + isDozeIdleMode +
                ", isAppIdleMode=" + isAppIdleMode +
                ", isAllowList=" + isAllowList +
                ", isPowerSaverMode=" + isPowerSaverMode +
                ", isDataSaverMode=" + isDataSaverMode +
                ", sysControlTimeStamp=" + sysControlTimeStamp +
                ", sysControlMode=" + sysControlMode +
                ", controlPolicyMode=" + controlPolicyMode +
                ", hwControlMode=" + 0 +
                ", isFreeze=" + false +
                '}';
    }
}
