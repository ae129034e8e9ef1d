package com.IxteFen.Utils;

/**
 * One level's saved progress, as MainActivity fills it and GameUtils saves and loads it.
 */
public class GameUserInfo {
    public boolean m_bEnable;
    public int m_nshotCount;
    public boolean m_bGetMedal;
    public boolean m_bSuccess;
}
