#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar-files/, makes R and the resource package with aapt,
# and tells Robolectric where they are.
set -eu
T=target; A=$T/aars; O=$T/android; R=$T/generated-sources/r
rm -rf "$A" "$O" "$R"
mkdir -p "$A" "$O" "$R" "$T/classes" "$T/test-classes/com/android/tools"
S=""; P=""
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "$A/$n"
  (cd "$A/$n" && jar xf "../../aar-files/$n.aar")
  for j in "$A/$n/classes.jar" "$A/$n"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$T/classes" && jar xf "../../$j" && rm -rf META-INF); fi
  done
  if [ -s "$A/$n/R.txt" ]; then
    S="$S -S $A/$n/res"
    P="$P${P:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$A/$n/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res -A src/main/assets $S ${P:+--extra-packages "$P"} \
  -J "$R" -F "$O/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$O/resources.ap_
android_custom_package=com.rallafen.ntou
EOP
