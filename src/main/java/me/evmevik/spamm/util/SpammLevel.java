/*
 * Three spam states, declared in order: permitted, warning, punishing.
 */
package me.evmevik.spamm.util;

public enum SpammLevel {
	
	PERMITTED,
	WARNING, 
	PUNISHING;
	
}
