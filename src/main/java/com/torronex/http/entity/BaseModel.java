/*
 * Empty serializable root type; its Jackson setting drops unknown JSON properties, and subclasses
 * inherit it.
 */
package com.torronex.http.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseModel implements Serializable {
}
