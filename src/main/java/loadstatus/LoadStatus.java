package loadstatus;

/** How loading the VPN config ended (LoadVpnConfigReportBean.status); no value of it is named in the tree. */
public enum LoadStatus {
}
