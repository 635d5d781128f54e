package com.renterel.camerainfraredremote;

import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.IBinder;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's IR emitter under Robolectric: the service behind ConsumerIrManager. It keeps
 * each frequency and pattern that it is sent.
 */
public class FakeIrEmitter implements IConsumerIrService
{
    public final List<Integer> frequencies = new ArrayList<>();
    public final List<int[]> patterns = new ArrayList<>();
    private final boolean hasEmitter;

    private FakeIrEmitter(boolean hasEmitter)
    {
        this.hasEmitter = hasEmitter;
    }

    /** Registers a new emitter service; with hasEmitter false the phone has none. */
    public static FakeIrEmitter install(boolean hasEmitter)
    {
        FakeIrEmitter emitter = new FakeIrEmitter(hasEmitter);
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        return emitter;
    }

    @Override
    public boolean hasIrEmitter()
    {
        return hasEmitter;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern)
    {
        frequencies.add(carrierFrequency);
        patterns.add(pattern);
    }

    @Override
    public int[] getCarrierFrequencies()
    {
        return new int[0];
    }

    @Override
    public IBinder asBinder()
    {
        return null;
    }
}
