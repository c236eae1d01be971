package com.talredex.Straxis.GCM;

// Stops waiting for a location and registers without one
final class LocationTimeoutTask implements Runnable {
    final PushRegistrationTask owner;

    LocationTimeoutTask(PushRegistrationTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.locationManager.removeUpdates(owner);
        // Skips sending when a location update already registered.
        if (!owner.registered) {
            owner.sendRegistration(owner.context, null);
        }
    }
}
