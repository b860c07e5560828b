/*
 * Jackson mix-in for a unit's network settings: addressing, DHCP range, lease time and DNS
 * servers. Jackson copies these annotations onto UnitConfNetwork and never runs this class. Field
 * names must match the model's fields, and the constructor's parameter types and order must match
 * a model constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfNetwork;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * The two flags and vlan_priority are primitives: a missing key reads as false or 0 and NON_NULL
 * always writes them back.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UnitConfNetworkMixinAnnotations extends UnitConfNetwork {

    /**
     * A null static_ip is left out of the output rather than written as null.
     */
    @JsonProperty("static_ip") private String mStaticIp;
    @JsonProperty("static_enabled") private boolean mStaticEnabled;
    @JsonProperty("netmask") private String mNetmask;
    @JsonProperty("gateway") private String mGateway;
    /**
     * tos_ds is kept as a string, not parsed as a number.
     */
    @JsonProperty("tos_ds") private String mTosDS;
    @JsonProperty("vlan_priority") private int mVlanPriority;
    @JsonProperty("dhcp_server_enabled") private boolean mDHCPServerEnabled;
    @JsonProperty("ip_range_start") private String mIpRangeStart;
    @JsonProperty("ip_range_stop") private String mIpRangeStop;
    /**
     * The lease time is text, so any unit it carries is preserved as written.
     */
    @JsonProperty("lease_time") private String mLeaseTime;
    /**
     * A missing key leaves the array null and omits it, while an empty list round-trips as [].
     */
    @JsonProperty("dns_name_servers") private String[] mDNSNameServers;

    /**
     * Eleven parameters matched by type to the model constructor; several String keys sit next to
     * each other, so reordering them here would swap values without any error.
     */
    public UnitConfNetworkMixinAnnotations(@JsonProperty("static_ip") String staticIp,
                                           @JsonProperty("static_enabled") boolean staticEnabled,
                                           @JsonProperty("netmask") String netmask,
                                           @JsonProperty("gateway") String gateway,
                                           @JsonProperty("tos_ds") String tosDS,
                                           @JsonProperty("vlan_priority") int vlanPriority,
                                           @JsonProperty("dhcp_server_enabled") boolean dhcpServerEnabled,
                                           @JsonProperty("ip_range_start") String ipRangeStart,
                                           @JsonProperty("ip_range_stop") String ipRangeStop,
                                           @JsonProperty("lease_time") String leaseTime,
                                           @JsonProperty("dns_name_servers") String[] dnsNameServers) {
        mStaticIp = staticIp;
        mStaticEnabled = staticEnabled;
        mNetmask = netmask;
        mGateway = gateway;
        mTosDS = tosDS;
        mVlanPriority = vlanPriority;
        mDHCPServerEnabled = dhcpServerEnabled;
        mIpRangeStart = ipRangeStart;
        mIpRangeStop = ipRangeStop;
        mLeaseTime = leaseTime;
        mDNSNameServers = dnsNameServers;
    }
}
