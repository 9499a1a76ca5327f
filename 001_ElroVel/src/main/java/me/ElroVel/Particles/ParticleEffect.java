package me.ElroVel.Particles;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public enum ParticleEffect {

    FLAME,
    FIREWORKS_SPARK,
    PORTAL,
    LAVA,
    VILLAGER_HAPPY;

    // Shows amount particles of this kind to every player within range blocks of center
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        for (Player player : center.getWorld().getPlayers()) {
            if (player.getLocation().distanceSquared(center) <= range * range) {
                player.spawnParticle(Particle.valueOf(name()), center, amount, offsetX, offsetY, offsetZ, speed);
            }
        }
    }

}
