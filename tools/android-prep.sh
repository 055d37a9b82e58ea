#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the Android libraries (AARs) that Maven copied to
# target/aar into target/classes, then compiles src/main/res with every library's res/ through aapt into
# the R classes (compiled into target/classes) and target/resources.ap_, and writes Robolectric's test config.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(); pkgs=com.dalrotor:com.yx.push
for a in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/aar-classes"
    done
    rm -rf "$T/aar-classes/META-INF" "$T/aar-classes/module-info.class"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  fi
done
mkdir -p src/main/assets
cp -r "$T/aar-classes/." "$T/classes/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"
# The R classes are compiled here rather than as a source root: the compiler's excludes name first-commit
# fragments of the old resource table that stand at the same paths.
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ixleria.zhenxuan
PROPS
