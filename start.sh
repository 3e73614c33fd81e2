#!/usr/bin/env bash
# Builds ServerSystem.jar and starts the real CraftBukkit 1.8.8 with it in target/server, on port 25565.
# Extra arguments go to the server (for example --noconsole).
set -e
cd "$(dirname "$0")"
mvn -B -q package -DskipTests
mvn -B -q dependency:copy -Dartifact=com.github.azbh111:craftbukkit-1.8.8:R -DoutputDirectory=target/server
mkdir -p target/server/plugins
cp target/ServerSystem.jar target/server/plugins/
cd target/server
echo eula=true > eula.txt
exec java -cp craftbukkit-1.8.8-R.jar org.bukkit.craftbukkit.Main --online-mode false --port 25565 "$@"
