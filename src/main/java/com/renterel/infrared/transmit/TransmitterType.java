package com.renterel.infrared.transmit;

/**
 * The transmitters that IrController detects: ConsumerIrManager with an IR emitter, or none.
 */
public enum TransmitterType
{
    ConsumerIr,
    None
}
