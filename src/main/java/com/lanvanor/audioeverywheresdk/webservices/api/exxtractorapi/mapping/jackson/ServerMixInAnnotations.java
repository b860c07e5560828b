package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Server;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * API Mapping object for {@link Server} objects
 * Used for mapping incomming Server objects from Json to plain old java objects (POJO)
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
class ServerMixInAnnotations extends Server {

	@JsonProperty("serverID") public String mServerID;
	@JsonProperty("ipAddress") public String mServerIP;
	/**
	 * When applied as a mix-in, only these annotations are used; they attach to the Server
	 * constructor of types (String, String), binding ipAddress first and serverID second.
	 */
	ServerMixInAnnotations(@JsonProperty("ipAddress") String serverIP, @JsonProperty("serverID") String serverID) {}
}
