#!/bin/bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class path,
# runs aapt over src/main/res with the AARs' res/, writes R.java and the resource apk, and the
# test_config.properties through which Robolectric finds the manifest, the apk and the package.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/generated-test-resources/com/android/tools

# AAR classes.jar and libs/*.jar into the output folders (javac and surefire both read them)
unpack() { # $1 aar folder, $2 destination
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
  done; return 0
}
if [ ! -f $T/aars.stamp ]; then
  # each .aar (a zip) into a folder of its own name, beside it
  for a in $(find $T/aars $T/test-aars -name '*.aar' 2>/dev/null); do mkdir -p "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"; done
  for m in $(find $T/aars -name AndroidManifest.xml); do unpack "$(dirname "$m")" $T/classes; done
  if [ -d $T/test-aars ]; then
    for m in $(cd $T/test-aars && find . -name AndroidManifest.xml); do
      d=$(dirname "$m"); [ -d "$T/aars/$d" ] || unpack "$T/test-aars/$d" $T/test-classes
    done
  fi
  touch $T/aars.stamp
fi

# aapt: the app's res first, then each library's (overlays), R for the app and each library package
RES=(-S src/main/res)
PKGS=()
for m in $(find $T/aars -name AndroidManifest.xml | sort); do
  d=$(dirname "$m")
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_

B=$(pwd)/$T
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.torritro.phonemall
PROPS
