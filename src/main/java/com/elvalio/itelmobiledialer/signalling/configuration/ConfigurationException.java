package com.elvalio.itelmobiledialer.signalling.configuration;

/** Thrown when a dialer configuration lacks a value that the signalling needs. */
public class ConfigurationException extends Exception
{
    public ConfigurationException(String message)
    {
        super(message);
    }
}
