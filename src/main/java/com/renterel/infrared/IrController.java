package com.renterel.infrared;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import com.renterel.infrared.log.EditTextLogger;
import com.renterel.infrared.transmit.TransmitData;
import com.renterel.infrared.transmit.TransmitterType;

import java.util.Arrays;

/**
 * Detects the phone's IR transmitter and sends through it, logging what it sends.
 */
public class IrController
{
    private final Context context;
    private final EditTextLogger logger;
    private TransmitterType type = TransmitterType.None;
    private ConsumerIrManager irManager;

    public IrController(Context context, EditTextLogger logger)
    {
        this.context = context;
        this.logger = logger;
    }

    /**
     * ConsumerIr when the service exists and has an emitter, else None.
     */
    public TransmitterType getTransmitterType()
    {
        ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        return (manager != null && manager.hasIrEmitter()) ? TransmitterType.ConsumerIr : TransmitterType.None;
    }

    public void createTransmitter(TransmitterType type)
    {
        this.type = type;
        irManager = (type == TransmitterType.ConsumerIr)
                ? (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE) : null;
    }

    public void transmit(TransmitData data)
    {
        if (irManager == null)
        {
            logger.log("No IR emitter: nothing sent");
            return;
        }
        irManager.transmit(data.frequency, data.pattern);
        logger.log("Sent " + data.frequency + " Hz: " + Arrays.toString(data.pattern));
    }

    /** Makes the transmitter ready again after stop(). */
    public void resume()
    {
        createTransmitter(type);
    }

    /** Lets the transmitter go; nothing is sent until resume(). */
    public void stop()
    {
        irManager = null;
    }
}
